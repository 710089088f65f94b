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

    public final void setPosition(float f) {
        DrawerArrowDrawable arrow = drawerArrow;
        // only the fully open and fully closed positions change the flip state
        if (f == 1.0f || f == 0.0f) {
            boolean z = f == 1.0f;
            if (arrow.mVerticalMirror != z) {
                arrow.mVerticalMirror = z;
                arrow.invalidateSelf();
            }
        }
        if (arrow.mProgress != f) {
            arrow.mProgress = f;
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

    public final void toggleDrawer() {
        DrawerLayout drawerLayout2 = drawerLayout;
        View d = drawerLayout2.d(Gravity.START);

        int g = drawerLayout2.g(Gravity.START);
        if ((d != null ? DrawerLayout.o(d) : false) && g != 2) {
            View d2 = drawerLayout2.d(Gravity.START);
            if (d2 != null) {
                drawerLayout2.b(d2);
                return;
            }
            throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.j(Gravity.START));
        } else if (g != 1) {
            View d3 = drawerLayout2.d(Gravity.START);
            if (d3 != null) {
                drawerLayout2.p(d3);
                return;
            }
            throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.j(Gravity.START));
        }
    }
}
