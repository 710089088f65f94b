// Stand-in for com.google.android.material.datepicker.MaterialCalendar: the selector mode and its setter (compile-only).
package com.google.android.material.datepicker;

public class MaterialCalendar {
    public int calendarSelector;

    public void setSelector(int mode) {
        calendarSelector = mode;
    }
}
