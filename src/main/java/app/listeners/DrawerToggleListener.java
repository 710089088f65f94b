/*
 * Tracks the start-side drawer of a DrawerLayout and keeps an arrow drawable in the action bar in
 * step with it. The constructor wraps the activity in an ActivityPanelCallback and builds the
 * arrow from that callback's action-bar themed context. The open and closed callbacks hand off to
 * DrawerSyncRunnable, which reads this object's drawerLayout, indicator, drawerArrow and warned
 * fields and calls back into setPosition. toggleDrawer opens or closes the drawer while honouring
 * its lock mode.
 */
package app.listeners;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.drawerlayout.widget.DrawerLayout;

import app.view.ActivityPanelCallback;
import app.view.PanelCallback;
public final class DrawerToggleListener implements DrawerLayout.DrawerListener {

    public final PanelCallback indicator;
    public final DrawerLayout drawerLayout;
    public final DrawerArrowDrawable drawerArrow;
    /**
     * Set once DrawerSyncRunnable has logged the navigation-icon warning; starts false.
     */
    public boolean warned;
    public final NavigationDrawerActivity host;

    public DrawerToggleListener(NavigationDrawerActivity host,Activity activity, DrawerLayout layout) {
        this.host = host;
        warned = false;
        indicator = new ActivityPanelCallback(activity);
        drawerLayout = layout;
        drawerArrow = new DrawerArrowDrawable(((ActivityPanelCallback) indicator).getActionBarThemedContext());
        ((ActivityPanelCallback) indicator).getThemeUpIndicator();
    }

    /**
     * Writes the arrow's progress and mirror flag directly and invalidates only when a value
     * changed, so repeated calls with the same position cause no redraw. For example 0.4 updates
     * progress only, 1.0 also sets the mirror flag to true, and 0.0 sets it to false.
     */
    public final void setPosition(float position) {
        DrawerArrowDrawable arrow = drawerArrow;
        // only the fully open and fully closed positions change the flip state
        if (position == 1.0f || position == 0.0f) {
            boolean open = position == 1.0f;
            if (arrow.mVerticalMirror != open) {
                arrow.mVerticalMirror = open;
                arrow.invalidateSelf();
            }
        }
        if (arrow.mProgress != position) {
            arrow.mProgress = position;
            arrow.invalidateSelf();
        }
    }

    /** The arrow and its description follow the drawer. */
    public final void onDrawerOpened(View view) {
        new DrawerSyncRunnable(host, 0).run();
    }

    public final void onDrawerClosed(View view) {
        new DrawerSyncRunnable(host, 0).run();
    }

    /**
     * Uses isDrawerVisible, which is true while the drawer is even partly on screen, so a
     * half-dragged drawer is closed rather than opened. Lock mode 2 is DrawerLayout's locked-open
     * mode and 1 its locked-closed mode. A visible drawer locked open falls through to the open
     * branch, and a hidden drawer locked closed takes neither branch, so nothing happens.
     */
    public final void toggleDrawer() {
        DrawerLayout layout = drawerLayout;
        View drawerView = layout.findDrawerWithGravity(Gravity.START);

        int lockMode = layout.getDrawerLockMode(Gravity.START);
        if ((drawerView != null ? DrawerLayout.isDrawerVisible(drawerView) : false) && lockMode != 2) {
            View openDrawer = layout.findDrawerWithGravity(Gravity.START);
            if (openDrawer != null) {
                layout.closeDrawer(openDrawer);
                return;
            }
            throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.gravityToString(Gravity.START));
        } else if (lockMode != 1) {
            View closedDrawer = layout.findDrawerWithGravity(Gravity.START);
            if (closedDrawer != null) {
                layout.openDrawer(closedDrawer);
                return;
            }
            // With no start drawer at all the visibility test is false, so unless the lock mode is
            // 1 control lands here and throws IllegalArgumentException.
            throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.gravityToString(Gravity.START));
        }
    }
}
