/*
 * Shows a date picker preset to today and writes the chosen date as year-month-day text into a
 * static view field of one of several screens, picked by which. which is kept in the fragment
 * arguments so that onCreateDialog can restore it after the fragment is re-created, and onDateSet
 * then switches on it to choose the target. Months are written 1-based and without zero padding.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

import tracker.eagle.globaleagletracking.AddFuel;
import tracker.eagle.globaleagletracking.ExpenseActivity;
import tracker.eagle.globaleagletracking.TMHistoryList;
import tracker.eagle.globaleagletracking.updateClientStatus;

public final class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Selects the target field: 0 is AddFuel.rePasswordText, 1 ExpenseActivity.dateView, 2
     * TMHistoryList.toDateView, 3 TMHistoryList.fromDateView, and any other value
     * updateClientStatus.dateView.
     */
    public int which;

    /** The platform re-creates a showing picker through this constructor, then restores which from its arguments. */
    public DatePickerFragment() {
    }

    /**
     * Stores which both in the field and in the arguments Bundle; only the Bundle copy survives
     * re-creation.
     */
    public DatePickerFragment(int which) {
        this.which = which;
        Bundle arguments = new Bundle();
        arguments.putInt("which", which);
        setArguments(arguments);
    }

    @Override
    final public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reloading which from the arguments makes a re-created fragment write to the same field
        // as before.
        which = getArguments().getInt("which");
        switch (which) {


            // Every case builds the same dialog with the same default date; only onDateSet differs
            // by which.
            case 0: {
                // Use the current date as the default date in the picker
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);

                // Create a new instance of DatePickerDialog and return it
                return new DatePickerDialog(getActivity(), this, year, month, day);
            }
            case 1: {
                // Use the current date as the default date in the picker
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);

                // Create a new instance of DatePickerDialog and return it
                return new DatePickerDialog(getActivity(), this, year, month, day);
            }
            case 2: {
                // Use the current date as the default date in the picker
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);

                // Create a new instance of DatePickerDialog and return it
                return new DatePickerDialog(getActivity(), this, year, month, day);
            }
            case 3: {
                // Use the current date as the default date in the picker
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);

                // Create a new instance of DatePickerDialog and return it
                return new DatePickerDialog(getActivity(), this, year, month, day);
            }
            default: {
                // Use the current date as the default date in the picker
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);

                // Create a new instance of DatePickerDialog and return it
                return new DatePickerDialog(getActivity(), this, year, month, day);
            }
        }
    }

    @Override

    public final void onDateSet(DatePicker view, int year, int month, int day) {
        switch (which) {

            case 0: {
                // DatePicker months run from 0 to 11, hence month + 1. For example, month 0 and
                // day 7 produce the year followed by "-1-7".
                AddFuel.rePasswordText.setText(String.valueOf(year) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(day));
                break;
            }
            case 1: {

                ExpenseActivity.dateView.setText(String.valueOf(year) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(day));

                break;
            }
            case 2: {

                TMHistoryList.toDateView.setText(String.valueOf(year) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(day));

                break;
            }
            case 3: {

                TMHistoryList.fromDateView.setText(String.valueOf(year) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(day));

                break;
            }
            default: {

                // Covers any which outside 0 to 3.
                updateClientStatus.dateView.setText(String.valueOf(year) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(day));
            }
        }

    }
}
