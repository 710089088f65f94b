package app.view;

import panel.PanelMenu;

public interface PanelCallback {
    boolean isOverflowShowing();
    void onMenuItemChanged(PanelMenu menu, int value);
    void onPanelClosed(int i);
}
