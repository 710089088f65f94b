// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior: only the inset fields the files set (compile-only).
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
    public int w;
    public int v;
    public int m;
    public boolean o;
    public boolean p;
    public boolean q;
    public boolean s;
    public boolean t;
    public boolean u;

    /** Re-applies the peek height after an inset change; this stand-in holds no sheet. */
    public void I() {
    }
}
