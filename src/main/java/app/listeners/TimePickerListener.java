/*
 * Fills a settingsActivity time field from a time picker dialog. Type 0 writes the starting-hour
 * input, and any other type writes the ending-hour input.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import tracker.eagle.globaleagletracking.settingsActivity;

public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {

    public final int index;
    public final settingsActivity activity;

    public TimePickerListener(settingsActivity settings, int type) {
        this.index = type;
        activity = settings;
    }

    @Override public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        switch (index) {
            case 0:
                // Hour and minute are zero-padded to two digits and seconds are fixed at 00, so
                // 9:05 becomes 09:05:00 and 17:30 becomes 17:30:00.
                activity.startingHourInput.setText(String.format("%02d:%02d", hourOfDay, minute) + ":00");
                return;
            default:
                activity.endingHourInput.setText(String.format("%02d:%02d", hourOfDay, minute) + ":00");
                return;
        }
    }
}
