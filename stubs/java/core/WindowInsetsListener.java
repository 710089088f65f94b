// Stand-in for core.WindowInsetsListener (OnApplyWindowInsetsListener of the compat library).
package core;

import android.view.View;

public interface WindowInsetsListener {
    WindowInsets onApplyWindowInsets(View view, WindowInsets insets);
}
