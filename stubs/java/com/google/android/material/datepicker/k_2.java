// Stand-in for com.google.android.material.datepicker.k_2 (MaterialCalendar): the selector mode and its setter (compile-only).
package com.google.android.material.datepicker;

public class k_2 {
    public int d0;

    public void S(int mode) {
        d0 = mode;
    }
}
