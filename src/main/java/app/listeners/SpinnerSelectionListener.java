package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import tracker.eagle.globaleagletracking.AddUser;
import tracker.eagle.globaleagletracking.UserVo;

/**
 * Mode 0 stores a vehicle-type key and mode 1 a type key. Any other mode stores the chosen vehicle
 * name and owner key. Each key is looked up in a UserVo map.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final int mode;
    public final AddUser user;

    public SpinnerSelectionListener(AddUser AddUser, int n) {

        mode = n;
        user = AddUser;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long l) {
        TextView textview = (TextView) view;
        switch (mode) {
            case 0: 
                String s2 = textview.getText().toString();
                // The placeholder, or a label equal to pendingCid (ignoring case), leaves the key
                // unchanged. A label absent from the map stores null.
                if (!s2.toString().equalsIgnoreCase("Select Type") && !s2.equalsIgnoreCase(user.pendingCid)) {
                    user.selectedVehicleTypeKey = (String) ((UserVo) user.getApplicationContext()).vehicleTypeMap.get(s2);
                    break;
                }
                break;

            case 1: 
                String s1 = textview.getText().toString();
                if (!s1.toString().equalsIgnoreCase("Select Type") && !s1.equalsIgnoreCase(user.pendingPhone)) {
                    user.selectedTypeKey = (String) ((UserVo) user.getApplicationContext()).typeMap.get(s1);
                    break;
                }
                break;

            default: 
                String s = textview.getText().toString();
                // Here the placeholder is "Select Vehicle" and the skipped label is pendingUrl.
                if (!s.toString().equalsIgnoreCase("Select Vehicle") && !s.equalsIgnoreCase(user.pendingUrl)) {
                    user.pendingName = s;
                    user.selectedOwnerKey = (String) ((UserVo) user.getApplicationContext()).vehicleMap.get(s);
                    return;
                }
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
