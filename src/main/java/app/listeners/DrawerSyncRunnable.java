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
        switch (index) {
            case 0: {
                DrawerToggleListener drawerToggleListener_obj = host.drawerToggle;
                DrawerLayout drawerLayout_obj2 = drawerToggleListener_obj.drawerLayout;
                boolean isDrawerOpen;
                View drawerView = drawerLayout_obj2.d(Gravity.START);
                isDrawerOpen = drawerView != null ? DrawerLayout.m(drawerView) : false;

                float newPos = 0.0F;
                if (isDrawerOpen) newPos = 1.0F;

                drawerToggleListener_obj.setPosition(newPos);

                drawerView = drawerLayout_obj2.d(Gravity.START);
                int nDescRes;
                if (drawerView != null ? DrawerLayout.m(drawerView) : false) {
                    nDescRes = R.string.close_drawer;
                } else {
                    nDescRes = R.string.open_drawer;
                }


                if (!drawerToggleListener_obj.warned && !drawerToggleListener_obj.indicator.isNavigationVisible()) {
                    Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                    drawerToggleListener_obj.warned = true;
                }

                PanelCallback indicator_obj2 = drawerToggleListener_obj.indicator;
                DrawerArrowDrawable arrow_obj = drawerToggleListener_obj.drawerArrow;
                indicator_obj2.setActionBarUpIndicator(arrow_obj, nDescRes);

            }
            break;
            default: {
                host.backPressedOnce = Boolean.FALSE;

            }
            break;
        }
    }

}
