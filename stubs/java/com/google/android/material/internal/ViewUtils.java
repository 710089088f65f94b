// Stand-in for com.google.android.material.internal.ViewUtils: layout direction through android.view.View, and the relative padding record (start, end and bottom paddings).
package com.google.android.material.internal;

import android.view.View;

public class ViewUtils {
    public static boolean isLayoutRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static class RelativePadding {
        public int start;
        public int end;
        public int bottom;
    }
}
