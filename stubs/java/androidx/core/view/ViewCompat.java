// Stand-in for androidx.core.view.ViewCompat: asks a view for insets and hands it content through android.view.View.
package androidx.core.view;

import android.view.ContentInfo;
import android.view.View;

public class ViewCompat {
    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }

    /** Returns the part the view did not consume, or null. */
    public static ContentInfo performReceiveContent(View view, ContentInfo content) {
        return view.performReceiveContent(content);
    }
}
