// Stand-in for menu.ExpandableMenuItem (appcompat MenuItemImpl): hands on to a platform android.view.MenuItem (compile-only).
package menu;

import android.view.MenuItem;

public class ExpandableMenuItem {
    public MenuItem item;

    public boolean collapseActionView() {
        return item.collapseActionView();
    }
}
