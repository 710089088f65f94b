/*
 * Opens a 24-hour TimePickerDialog preset to the current hour and minute when the view is clicked.
 * Mode 0 passes the chosen time to a TimePickerListener in mode 0, and any other mode to one in
 * mode 1, both bound to the same settingsActivity.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.view.View;

import java.util.Calendar;

import tracker.eagle.globaleagletracking.settingsActivity;

public final class TimePickerListener2 implements View.OnClickListener {
    public final int mode;
    public final settingsActivity activity;

    public TimePickerListener2(settingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Calendar c = Calendar.getInstance();
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);
                TimePickerDialog startPicker = new TimePickerDialog(activity, new TimePickerListener(this.activity, 0), hour, minute, true);
                startPicker.show();
                break;
            // Any mode other than 0 opens the same dialog; only the listener's mode differs, so
            // that listener decides which setting the chosen time updates.
            default:
                Calendar c1 = Calendar.getInstance();
                int hour1 = c1.get(Calendar.HOUR_OF_DAY);
                int minute1 = c1.get(Calendar.MINUTE);
                TimePickerDialog endPicker = new TimePickerDialog(activity, new TimePickerListener(this.activity, 1), hour1, minute1, true);
                endPicker.show();
                break;
        }
    }
}
