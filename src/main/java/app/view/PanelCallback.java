/*
 * Reports navigation visibility and sets the action bar up indicator and its description.
 */
package app.view;

import android.graphics.drawable.Drawable;

public interface PanelCallback {
    boolean isNavigationVisible();
    void setActionBarUpIndicator(Drawable indicator, int contentDescription);
    void setActionBarDescription(int contentDescription);
}
