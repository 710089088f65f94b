// Stand-in for core.WindowInsets (WindowInsetsCompat): wraps android.view.WindowInsets.
package core;

public class WindowInsets {
    public android.view.WindowInsets platform;

    public support.Insets getInsets(int typeMask) {
        return new support.Insets(platform.getInsets(typeMask));
    }

    public int getSystemWindowInsetBottom() {
        return platform.getSystemWindowInsetBottom();
    }
}
