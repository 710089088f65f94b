/*
 * Serves many click listeners through one class: kind picks the branch in onClick, and host and
 * extra are cast to whatever that branch expects, so a caller must pair them correctly or the cast
 * throws. Most branches start a WebRequestTask or open another activity. The log-in branch goes
 * through the static logIn, which writes the form choices to preferences before posting the
 * credentials. Kinds missing from the switch, including 5, 7, 8 and 9, fall to the default branch.
 */
package androidx.appcompat.widget;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import app.listeners.DeviceRecord;
import app.listeners.TrackListAdapter;
import app.listeners.WebRequestTask;
import tracker.eagle.globaleagletracking.Contact_Us;
import tracker.eagle.globaleagletracking.LogIn;
import tracker.eagle.globaleagletracking.MapsActivityOther;
import tracker.eagle.globaleagletracking.R;
import tracker.eagle.globaleagletracking.TMAlarmList;
import tracker.eagle.globaleagletracking.TMHistoryList;
import tracker.eagle.globaleagletracking.TMOtherList;
import tracker.eagle.globaleagletracking.UserVo;

/**
 * Click handler; kind: 3 WhatsApp (Contact_Us), 4 expense row, 5/7/8/9 close a popup, 6 log in,
 * 10 start/stop adding places with the button panel hidden (MapsActivityOther), 11 refresh alarms, 12 search history,
 * 14 open a fleet list row on the vehicle map.
 */
public final class ViewClickListener implements View.OnClickListener {
    /**
     * The object a branch acts on: an activity for most kinds, a TrackListAdapter for kind 14.
     */
    public final Object host;
    public final int kind;
    /**
     * Per-kind payload: the UserVo for kinds 3, 6, 11 and 12, the Start/Stop button for kind 10
     * and the PopupWindow for the default branch.
     */
    public final Object extra;

    public ViewClickListener(Object host, int kind, Object extra) {
        this.host = host;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3: {
                Contact_Us contact = (Contact_Us) host;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + ((UserVo) extra).whatsappNumber));
                // startActivity throws when no installed app handles the link; that case becomes a
                // toast instead of a crash.
                try {
                    contact.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(contact.getApplicationContext(), "Whatsapp not Installed!", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 4:
                // an expense row has nothing to open
                break;
            case 6:
                logIn((LogIn) host, (UserVo) extra);
                break;
            case 10: {
                MapsActivityOther other = (MapsActivityOther) host;
                // The mode is flipped rather than set, so each tap alternates; the button label,
                // animation and visibility below all follow the new value.
                other.addPlaceMode = !other.addPlaceMode;
                ((Button) extra).setText(other.addPlaceMode ? "Stop" : "Start");
                // the button panel slides away while places are added and back afterwards
                other.hideBottomLayout.startAnimation(AnimationUtils.loadAnimation(other, other.addPlaceMode ? R.anim.slide_down : R.anim.slide_up));
                // Visibility is set as well as animated because a view animation alone does not
                // change the view's visibility or layout.
                other.hideBottomLayout.setVisibility(other.addPlaceMode ? View.GONE : View.VISIBLE);
                break;
            }
            case 11: {
                // Alarms are fetched by the cell number stored on UserVo; WebRequestTask's
                // TMAlarmList kind refills the alarm list from the reply.
                String url = "http://203.0.113.10/html/AlarmList.php?deviceId=" + ((UserVo) extra).cellNumber;
                new WebRequestTask((TMAlarmList) host).execute(url);
                break;
            }
            case 12: {
                TMHistoryList list = (TMHistoryList) host;
                // The dates come from static views on TMHistoryList, so those views must be set up
                // before this click.
                String fromDate = TMHistoryList.fromDateView.getText().toString();
                String toDate = TMHistoryList.toDateView.getText().toString();
                // The chosen range is saved before the request; commit writes synchronously on the
                // UI thread.
                list.editor.putString("fromDate", fromDate);
                list.editor.putString("toDate", toDate);
                list.editor.commit();
                // The dates go into the query as typed, without URL encoding.
                String url = "http://203.0.113.10/html/test1.php?deviceId=" + ((UserVo) extra).cellNumber + "&fromDate=" + fromDate + "&toDate=" + toDate;
                new WebRequestTask(list).execute(url);
                break;
            }
            case 14: {
                TMOtherList list = (TMOtherList) ((TrackListAdapter) host).owner;
                // getPositionForView finds the list row that holds the clicked view and returns a
                // negative value when the view is not in the list, which ends the click below.
                int position = list.mainListView.getPositionForView(view);
                if (position < 0) {
                    break;
                }
                // The position indexes itemList directly, so the list's rows must stay in the same
                // order as itemList.
                DeviceRecord record = (DeviceRecord) list.itemList.get(position);
                // These key names are the contract with the screen that reads the extras, so
                // renaming one here needs the same change there.
                Bundle bundle = new Bundle();
                bundle.putString("DeviceId", record.deviceId);
                bundle.putString("DeviceType", record.deviceType);
                bundle.putString("gprscommand", record.gprsCommand);
                bundle.putString("cellNo", record.cellNo);
                bundle.putString("carNo", record.vehicleNo);
                bundle.putString("engineStop", record.engineStop);
                bundle.putString("gsm", record.gsm);
                bundle.putString("engineResume", record.engineResume);
                bundle.putString("engineStopResponse", record.engineStopResponse);
                bundle.putString("engineResumeResponse", record.engineResumeResponse);
                bundle.putString("devicePassword", record.devicePassword);
                bundle.putString("geoFence", record.geoFence);
                bundle.putString("cancelGeoFence", record.cancelGeoFence);
                bundle.putString("fenceType", record.fenceType);
                Intent intent = new Intent(list, MapsActivityOther.class);
                intent.putExtras(bundle);
                // The list finishes before the map opens, so pressing back on the map does not
                // return to this list.
                list.finish();
                list.startActivity(intent);
                break;
            }
            // Kinds 5, 7, 8 and 9 and any other unlisted kind land here, and extra must then be a
            // PopupWindow.
            default:
                ((PopupWindow) extra).dismiss();
                break;
        }
    }

    /** Saves the log-in choices, then asks the server for the account (WebRequestTask does the rest). */
    public static void logIn(LogIn login, UserVo user) {
        // Without a connection, nothing is saved and nothing is sent.
        if (!login.isNetworkAvailable()) {
            return;
        }
        // The cell number is trimmed before it is saved and sent; the password is kept exactly as
        // typed.
        login.cellNo = login.cellNoField.getText().toString().trim();
        String password = login.passwordField.getText().toString();
        boolean alert = login.alertCheckBox.isChecked();
        boolean sound = login.soundCheckBox.isChecked();
        login.prefsEditor.putBoolean("saveLogin", login.saveLoginCheckBox.isChecked());
        // With Save Login unchecked, empty strings overwrite the stored user name and password, so
        // unchecking clears what was saved earlier.
        login.prefsEditor.putString("username", login.saveLoginCheckBox.isChecked() ? login.cellNo : "");
        login.prefsEditor.putString("password", login.saveLoginCheckBox.isChecked() ? password : "");
        login.prefsEditor.putBoolean("saveAlert", alert);
        login.prefsEditor.putBoolean("saveAlertSound", sound);
        // The same two choices are stored again as the text Alert/Sound or empty, so code reading
        // either form sees the same setting.
        login.prefsEditor.putString("AlertChk", alert ? "Alert" : "");
        login.prefsEditor.putString("soundChk", sound ? "Sound" : "");
        login.prefsEditor.commit();
        // The shared UserVo gets the cell number before the request starts.
        user.cellNo = login.cellNo;
        // Both values are URL-encoded so spaces or & cannot break the query; the reply is handled
        // by WebRequestTask's LogIn kind through readLogIn.
        new WebRequestTask(login).execute("http://203.0.113.10/html/login.php?cellNo=" + Uri.encode(login.cellNo) + "&password=" + Uri.encode(password));
    }
}
