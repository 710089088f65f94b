// Stand-in for the material bottom-sheet dialog (BottomSheetDialog) as its insets listener reads it (compile-only): i is its behavior, h whether it fits the gesture insets.
package com.google.android.gms.internal.ads;

public final class u1_2 {
    public Object i;
    public boolean h;
}
