/*
 * Opens a DatePickerFragment on the TMHistoryList activity's fragment manager when clicked. Mode 0
 * builds the fragment with argument 3 and any other mode with argument 2, and both use the same
 * "Select Date" tag.
 */
package app.listeners;

import android.view.View;

import tracker.eagle.globaleagletracking.TMHistoryList;

public final class DatePickerClickListener implements View.OnClickListener
{
    /**
     * 0 selects the "from" picker; any other value selects the "to" picker.
     */
    public final int mode;
    public final TMHistoryList historyList;
    
    public DatePickerClickListener(final TMHistoryList activity, final int n) {
        mode = n;
        historyList = activity;
    }
    
    @Override
    public final void onClick(final View view) { 
        switch(mode) {
            case 0:
                final DatePickerFragment fromPicker = new DatePickerFragment(3);
                fromPicker.show(historyList.getFragmentManager(), "Select Date");
                break;
              
            default:
                final DatePickerFragment toPicker = new DatePickerFragment(2);
                toPicker.show(historyList.getFragmentManager(), "Select Date");
                break;
        }
    }
}
