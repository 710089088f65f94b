/*
 * Handles taps on the navigation drawer by mapping the tapped position straight to a screen class
 * and replacing the current activity with it. The drawer closes first, the position goes into the
 * static counter on NavigationDrawerActivity, then the current activity finishes and the chosen
 * one starts. The kind field is stored but not read here.
 */
package androidx.appcompat.widget;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.listeners.NavigationDrawerActivity;
import tracker.eagle.globaleagletracking.AddFuel;
import tracker.eagle.globaleagletracking.AddUser;
import tracker.eagle.globaleagletracking.Contact_Us;
import tracker.eagle.globaleagletracking.FleetMapView;
import tracker.eagle.globaleagletracking.HUDActivity;
import tracker.eagle.globaleagletracking.LMapsActivity;
import tracker.eagle.globaleagletracking.MultiCheckBox;
import tracker.eagle.globaleagletracking.RunServiceWhenDataON;
import tracker.eagle.globaleagletracking.TMAlarmList;
import tracker.eagle.globaleagletracking.TMHistoryList;
import tracker.eagle.globaleagletracking.TMOtherList;
import tracker.eagle.globaleagletracking.settingsActivity;
import tracker.eagle.globaleagletracking.updateClientStatus;

/** Drawer item click (kind 2): marks the item, closes the drawer and opens its screen. */
public final class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Indexed by drawer position, so this order must match the order of the drawer's items; a
     * position of 13 or more throws ArrayIndexOutOfBoundsException.
     */
    public static final Class[] SCREENS = {AddUser.class, AddFuel.class, TMOtherList.class, FleetMapView.class,
            MultiCheckBox.class, TMAlarmList.class, TMHistoryList.class, RunServiceWhenDataON.class,
            LMapsActivity.class, HUDActivity.class, settingsActivity.class, updateClientStatus.class, Contact_Us.class};
    public final NavigationDrawerActivity host;
    public final int kind;

    public DrawerItemClickListener(NavigationDrawerActivity host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        NavigationDrawerActivity activity = host;
        activity.drawerLayout.closeDrawer(activity.drawerList);
        // A static field, so the position outlives this activity and is visible to the screen that
        // opens next.
        NavigationDrawerActivity.instanceCount = position;
        // finish only schedules the end of this activity, so startActivity below still runs and
        // the new screen replaces this one instead of stacking on it.
        activity.finish();
        activity.startActivity(new Intent(activity, SCREENS[position]));
    }
}
