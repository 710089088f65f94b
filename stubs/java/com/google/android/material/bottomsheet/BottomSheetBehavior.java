// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior: only the inset fields the files set (compile-only).
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
    public int insetTop;
    public int insetBottom;
    public int gestureInsetBottom;
    public boolean paddingBottomSystemWindowInsets;
    public boolean paddingLeftSystemWindowInsets;
    public boolean paddingRightSystemWindowInsets;
    public boolean marginLeftSystemWindowInsets;
    public boolean marginRightSystemWindowInsets;
    public boolean marginTopSystemWindowInsets;

    /** Re-applies the peek height after an inset change; this stand-in holds no sheet. */
    public void updatePeekHeight(boolean animate) {
    }
}
