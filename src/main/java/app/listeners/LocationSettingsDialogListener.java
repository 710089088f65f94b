/*
 * Handles a button of a location prompt dialog in LMapsActivity, with the type code chosen at
 * construction deciding the action. Type 0 only dismisses the dialog, and any other type opens the
 * system location source settings screen from the activity.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import tracker.eagle.globaleagletracking.LMapsActivity;

public final class LocationSettingsDialogListener implements DialogInterface.OnClickListener {

    public final int index;
    public final LMapsActivity activity;

    public LocationSettingsDialogListener(LMapsActivity mineTrackActivity, int type) {
        this.index = type;
        activity = mineTrackActivity;
    }

    @Override public final void onClick(DialogInterface dialogInterface, int which) {
        switch (index) {
            case 0:
                dialogInterface.dismiss();
                return;
            default:
                // The action string is the value of Settings.ACTION_LOCATION_SOURCE_SETTINGS; this
                // branch does not dismiss the dialog itself.
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                LMapsActivity mineTrack = activity;
                mineTrack.startActivity(intent);
                return;
        }
    }
}
