/*
 * Listens for changes to a radio group in MapsActivity, looks up the checked RadioButton by its id
 * and compares its label with three travel modes.
 */
package app.listeners;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import tracker.eagle.globaleagletracking.MapsActivity;

public final class TravelModeListener implements RadioGroup.OnCheckedChangeListener {

    public final MapsActivity activity;

    public TravelModeListener(MapsActivity parent) {
        activity = parent;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
       // The checked id is resolved through the activity's views, and the cast requires that view
       // to be a RadioButton.
       RadioButton checkedRadioButton = (RadioButton) activity.findViewById(checkedId);

        // The label must equal driving, bicycling or walking exactly, with matching case.
        if (checkedRadioButton.getText().equals("driving") ||
                checkedRadioButton.getText().equals("bicycling") ||
                checkedRadioButton.getText().equals("walking")){
        }
    }
}
