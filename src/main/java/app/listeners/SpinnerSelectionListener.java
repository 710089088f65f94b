/*
 * Handles spinner picks on the AddUser screen by turning the shown label into a key through one of
 * three maps on the UserVo application object. Mode 0 uses vehicleTypeMap, mode 1 uses typeMap and
 * any other mode uses vehicleMap, each storing its result in a different AddUser field. A pick is
 * ignored when it is the placeholder label or equals the matching pending field on AddUser.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import tracker.eagle.globaleagletracking.AddUser;
import tracker.eagle.globaleagletracking.UserVo;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final int mode;
    public final AddUser user;

    public SpinnerSelectionListener(AddUser addUser, int n) {

        mode = n;
        user = addUser;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        // The selected row's view is read as a TextView, and its displayed text is the lookup
        // label.
        TextView textview = (TextView) view;
        switch (mode) {
            case 0: 
                String vehicleTypeLabel = textview.getText().toString();
                // The placeholder test ignores letter case, so "select type" is skipped just like
                // "Select Type".
                if (!vehicleTypeLabel.toString().equalsIgnoreCase("Select Type") && !vehicleTypeLabel.equalsIgnoreCase(user.pendingCid)) {
                    user.selectedVehicleTypeKey = (String) ((UserVo) user.getApplicationContext()).vehicleTypeMap.get(vehicleTypeLabel);
                    break;
                }
                break;

            case 1: 
                String typeLabel = textview.getText().toString();
                if (!typeLabel.toString().equalsIgnoreCase("Select Type") && !typeLabel.equalsIgnoreCase(user.pendingPhone)) {
                    user.selectedTypeKey = (String) ((UserVo) user.getApplicationContext()).typeMap.get(typeLabel);
                    break;
                }
                break;

            default: 
                String vehicleLabel = textview.getText().toString();
                // Only this mode also records the label itself as pendingName. Picking "Select
                // Vehicle" leaves both pendingName and selectedOwnerKey unchanged.
                if (!vehicleLabel.toString().equalsIgnoreCase("Select Vehicle") && !vehicleLabel.equalsIgnoreCase(user.pendingUrl)) {
                    user.pendingName = vehicleLabel;
                    user.selectedOwnerKey = (String) ((UserVo) user.getApplicationContext()).vehicleMap.get(vehicleLabel);
                    // return here has the same effect as break, since nothing follows the switch.
                    return;
                }
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
