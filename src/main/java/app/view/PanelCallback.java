package app.view;

import android.graphics.drawable.Drawable;

public interface PanelCallback {
    boolean isOverflowShowing();
    void onMenuItemChanged(Drawable menu, int value);
    void onPanelClosed(int i);
}
