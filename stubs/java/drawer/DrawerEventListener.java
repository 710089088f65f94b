// Stand-in for drawer.DrawerEventListener (DrawerLayout.DrawerListener): told when a drawer opens or closes.
package drawer;

import android.view.View;

public interface DrawerEventListener {
    void onDrawerOpened(View drawerView);

    void onDrawerClosed(View drawerView);
}
