/*
 * Reads the pop-up's msgtext field and then, depending on kind, either issues an admin SMS command
 * through MapsActivityOther or saves the text as a place's name and starts DeviceCommandTask. In
 * both cases the pop-up closes afterwards. kind also fixes the types host and data must have:
 * MapsActivityClickListener and UserVo for 1, MapEventHandler and DeviceLocation otherwise. A
 * mismatched pair throws ClassCastException on click.
 */
package app.view;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import app.listeners.DeviceCommandTask;
import app.listeners.DeviceLocation;
import app.listeners.MapEventHandler;
import app.listeners.MapsActivityClickListener;
import tracker.eagle.globaleagletracking.MapsActivityOther;
import tracker.eagle.globaleagletracking.R;
import tracker.eagle.globaleagletracking.UserVo;

/**
 * Send button of two pop-ups on the vehicle map. Kind 1 (SMS commands) makes the numbers typed in
 * the pop-up admin numbers of the device, one SMS each; kind 2 (a place's pop-up) renames the
 * place on the backend.
 */
public final class AdminSmsListener implements View.OnClickListener {
    public final Object host;
    public final View view;
    public final Object data;
    public final PopupWindow popup;
    public final int kind;

    public AdminSmsListener(Object host, View view, Object data, PopupWindow popup, int kind) {
        this.host = host;
        this.view = view;
        this.data = data;
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public final void onClick(View clickedView) {
        // The text comes from view, the pop-up's content, not from the clicked view.
        String text = ((EditText) view.findViewById(R.id.msgtext)).getText().toString();
        switch (kind) {
            case 1: {
                MapsActivityOther activity = ((MapsActivityClickListener) host).activity;
                UserVo user = (UserVo) data;
                // The command prefix depends on deviceType, compared case-insensitively, and
                // includes the user's password. Any other device type sends nothing.
                if (user.deviceType.equalsIgnoreCase("0") || user.deviceType.equalsIgnoreCase("5")) {
                    activity.sendSmsCommand("admin" + user.password, text);
                } else if (user.deviceType.equalsIgnoreCase("6")) {
                    activity.sendSmsCommand("#admin#" + user.password + "#", text);
                }
                break;
            }
            // Any kind other than 1 lands here.
            default: {
                MapsActivityOther activity = ((MapEventHandler) host).activity;
                DeviceLocation place = (DeviceLocation) data;
                place.name = text;
                // The renamed place and the flag are stored on the activity before the task
                // starts, since the task itself receives only the address.
                activity.currentPlace = place;
                activity.strUpdate = "yes";
                new DeviceCommandTask(activity, 1, 0).execute(new String[]{"http://203.0.113.10/html/InsertPlaces.php"});
                // The toast appears as soon as the task is started, not when a reply arrives.
                Toast.makeText(activity.getApplicationContext(), activity.mResources.getString(R.string.commandSend), Toast.LENGTH_SHORT).show();
            }
        }
        // Runs on every path, so the pop-up closes even when no SMS was sent.
        popup.dismiss();
    }
}
