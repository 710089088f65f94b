// Stand-in for app.view.PanelDelegate (appcompat's delegate that owns the options panels, compile-only).
package app.view;

import android.view.KeyEvent;

public interface PanelDelegate {
    Object getPanel(int featureId);

    void closePanel(Object panel, boolean done);

    boolean handleKeyEvent(KeyEvent event);
}
