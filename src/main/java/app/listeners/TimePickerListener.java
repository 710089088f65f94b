package app.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import tracker.eagle.globaleagletracking.settingsActivity;

public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {

    public final int index;
    public final settingsActivity activity;

    public TimePickerListener(settingsActivity activity1, int type) {
        this.index = type;
        activity = activity1;
    }

    @Override public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        switch (index) {
            case 0:
                settingsActivity smsActivity = activity;
                smsActivity.startingHourInput.setText(String.format("%02d:%02d", hourOfDay, minute) + ":00");
                return;
            default:
                settingsActivity smsActivity2 = activity;
                smsActivity2.endingHourInput.setText(String.format("%02d:%02d", hourOfDay, minute) + ":00");
                return;
        }
    }
}
