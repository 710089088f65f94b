// Stand-in for androidx.appcompat.view.menu.MenuItemImpl: hands on to a platform android.view.MenuItem (compile-only).
package androidx.appcompat.view.menu;

import android.view.MenuItem;

public class MenuItemImpl {
    public MenuItem item;

    public boolean collapseActionView() {
        return item.collapseActionView();
    }
}
