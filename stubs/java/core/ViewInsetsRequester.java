// Stand-in for core.ViewInsetsRequester (ViewCompat): asks a view for insets through android.view.View.
package core;

import android.view.View;

public class ViewInsetsRequester {
    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
