/*
 * Plain holder of a row's toggle button and label; both fields start null.
 */
package app.listeners;

import android.widget.Button;
import android.widget.TextView;

public final class ToggleRowHolder {
    public Button toggleButton;
    public TextView label;
    public ToggleRowHolder() {}
}
