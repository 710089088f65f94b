// Stand-in for util.ViewCompat: layout direction through android.view.View.
package util;

import android.view.View;

public class ViewCompat {
    public static boolean isLayoutRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
