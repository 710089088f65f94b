/*
 * Runs one of two small jobs against the drawer host, chosen by the type code given at
 * construction. Type 0 brings the toggle's arrow drawable and its accessibility description in
 * line with whether the start drawer is open. Any other type clears the host's backPressedOnce
 * flag. DrawerToggleListener creates and runs it synchronously for type 0 from its open and closed
 * callbacks.
 */
package app.listeners;

import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.drawerlayout.widget.DrawerLayout;

import app.view.PanelCallback;
import tracker.eagle.globaleagletracking.R;

public final class DrawerSyncRunnable implements Runnable {

    public final int index;
    public final NavigationDrawerActivity host;


    public DrawerSyncRunnable(NavigationDrawerActivity host, int type) {
        this.index = type;
        this.host = host;
    }

    @Override
    public final void run() {
        // Any value other than 0 takes the default branch, so 1, 2 or -5 all reset the flag.
        switch (index) {
            case 0: {
                DrawerToggleListener toggle = host.drawerToggle;
                DrawerLayout drawerLayout = toggle.drawerLayout;
                boolean isDrawerOpen;
                View drawerView = drawerLayout.findDrawerWithGravity(Gravity.START);
                // A missing start drawer counts as closed rather than failing.
                isDrawerOpen = drawerView != null ? DrawerLayout.isDrawerOpen(drawerView) : false;

                float newPos = 0.0F;
                // Only the two end positions are used here, so the arrow snaps to fully open (1)
                // or fully closed (0); setPosition also flips the arrow's mirror state only at
                // these ends.
                if (isDrawerOpen) newPos = 1.0F;

                toggle.setPosition(newPos);

                // The open state is read again after setPosition. The label names the action a tap
                // would take, so an open drawer gets close_drawer.
                drawerView = drawerLayout.findDrawerWithGravity(Gravity.START);
                int descriptionRes;
                if (drawerView != null ? DrawerLayout.isDrawerOpen(drawerView) : false) {
                    descriptionRes = R.string.close_drawer;
                } else {
                    descriptionRes = R.string.open_drawer;
                }


                // warned lives on the toggle, so this warning is logged at most once per toggle
                // however often the sync runs.
                if (!toggle.warned && !toggle.indicator.isNavigationVisible()) {
                    Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                    toggle.warned = true;
                }

                PanelCallback indicator = toggle.indicator;
                DrawerArrowDrawable arrow = toggle.drawerArrow;
                // Setting the indicator last hands it the arrow already moved to its new position,
                // together with the matching description.
                indicator.setActionBarUpIndicator(arrow, descriptionRes);

            }
            break;
            default: {
                host.backPressedOnce = Boolean.FALSE;

            }
            break;
        }
    }

}
