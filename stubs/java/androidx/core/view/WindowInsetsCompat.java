// Stand-in for androidx.core.view.WindowInsetsCompat: wraps android.view.WindowInsets.
package androidx.core.view;

import androidx.core.graphics.Insets;

public class WindowInsetsCompat {
    public android.view.WindowInsets platform;

    public Insets getInsets(int typeMask) {
        return Insets.toCompatInsets(platform.getInsets(typeMask));
    }

    public int getSystemWindowInsetBottom() {
        return platform.getSystemWindowInsetBottom();
    }
}
