/*
 * Base screen that hosts a left navigation drawer and an options menu for the tracking screens.
 * onCreate inflates a shared layout, sizes the drawer list to half the screen width, fills it with
 * thirteen labels and attaches a DrawerItemClickListener and a DrawerToggleListener to
 * drawerLayout. The home button toggles the drawer through that toggle, the other menu entries
 * finish this activity and start another screen, and Back first closes an open drawer and then
 * needs two presses to leave. onCreate must run before the menu and Back handlers, because they
 * use the views and the toggle it stores.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.activity.MessageHelpers;
import androidx.appcompat.widget.DrawerItemClickListener;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import tracker.eagle.globaleagletracking.AddUser;
import tracker.eagle.globaleagletracking.FleetMapView;
import tracker.eagle.globaleagletracking.R;
import tracker.eagle.globaleagletracking.TMHistoryList;
import tracker.eagle.globaleagletracking.UserVo;
import tracker.eagle.globaleagletracking.settingsActivity;

public abstract class NavigationDrawerActivity extends FragmentActivity {
    /**
     * Static, so every instance shares it; the shown code only clears it on the first onCreate
     * that reaches the end of its setup.
     */
    public static boolean first = true;
    public ListView drawerList;
    public DrawerLayout drawerLayout;
    public FrameLayout contentFrame;
    public DrawerToggleListener drawerToggle;
    public static int instanceCount = 0;
    /**
     * Drawer labels in display order, null until onCreate builds them; the adapter shows them in
     * exactly this order.
     */
    public String[] menuItems = null;
    /**
     * Set by the first Back press while the drawer is closed; while it stays true, the next Back
     * press leaves through super.onBackPressed().
     */
    public Boolean backPressedOnce = false;

    /**
     * With the drawer open, Back only closes it. Otherwise the first press shows a toast, sets
     * backPressedOnce and posts a DrawerSyncRunnable in mode 1 to run 3000 ms later, so leaving
     * takes a second press while the flag is still set.
     */
    public final void onBackPressed() {
        if (DrawerLayout.isDrawerOpen(this.drawerList)) {
            this.drawerLayout.closeDrawer(this.drawerList);
        } else if (backPressedOnce)
            super.onBackPressed();
        else {
            Toast.makeText(this, "Press Back again to Exit.", Toast.LENGTH_SHORT).show();
            backPressedOnce = true;
            new Handler().postDelayed(new DrawerSyncRunnable(this, 1), 3000);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigation_drawer_base_layout);
        try {
            this.contentFrame = (FrameLayout) findViewById(R.id.content_frame);
            this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            this.drawerList = (ListView) findViewById(R.id.left_drawer);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            // The cast requires the layout params of left_drawer to be DrawerLayout.LayoutParams.
            DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) this.drawerList
                    .getLayoutParams();
            // The drawer takes half the screen width: on a 1080 px wide display it is 540 px, and
            // integer division drops the odd pixel of an odd width.
            params.width = width / 2;
            this.drawerList.setLayoutParams(params);
            Context localContext = getApplicationContext();
            Resources localResources = localContext.getResources();
            this.menuItems = new String[]{
                    localResources.getString(R.string.AddUser),
                    localResources.getString(R.string.AddFuel),
                    localResources.getString(R.string.FleetListView),
                    localResources.getString(R.string.FleetMapView),
                    localResources.getString(R.string.ConveyView),
                    localResources.getString(R.string.Alarm),
                    localResources.getString(R.string.History),
                    localResources.getString(R.string.NearBy),
                    localResources.getString(R.string.mineTrack),
                    localResources.getString(R.string.HUD),
                    localResources.getString(R.string.AlarmSettings),
                    localResources.getString(R.string.userStatus), "Contact Us"};
            ArrayAdapter<String> localArrayAdapter = new ArrayAdapter<>(this,
                    R.layout.drawer_list_item, this.menuItems);
            this.drawerList.setAdapter(localArrayAdapter);
            this.drawerList.setOnItemClickListener(new DrawerItemClickListener(this, 2));
            // The home button is enabled so that onOptionsItemSelected receives android.R.id.home,
            // which it routes to drawerToggle.
            getActionBar().setDisplayHomeAsUpEnabled(true);
            getActionBar().setHomeButtonEnabled(true);
            this.drawerToggle = new DrawerToggleListener(this, this,
                    this.drawerLayout);
            // Posting to the drawer's queue makes the DrawerSyncRunnable in mode 0 run on the UI
            // thread after onCreate returns, not inside it.
            this.drawerLayout.post(new DrawerSyncRunnable(this, 0));
            this.drawerLayout.setDrawerListener(this.drawerToggle);
            if (first) {
                first = false;
            }
        } catch (Exception localException) {
            Context localContext1 = getApplicationContext();
            MessageHelpers.toastError(localException, new StringBuilder(" Exception in Service.... "), localContext1, 0);
        }

    }

    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home button toggles the navigation drawer.
        if (item != null && item.getItemId() == android.R.id.home) {
            this.drawerToggle.toggleDrawer();
            return true;
        }
        // Adding a user is allowed only for userType "2" or "3", compared ignoring case; any other
        // or null type still consumes the click and stays on this screen.
        if (R.id.action_adduser == item.getItemId()) {
            UserVo localUserVo = (UserVo) getApplicationContext();
            if (localUserVo.userType != null) {
                if ((localUserVo.userType.equalsIgnoreCase("2"))
                        || (localUserVo.userType.equalsIgnoreCase("3"))) {
                    Intent intent = new Intent(this, AddUser.class);
                    // Each branch finishes this activity before starting the target, so it is
                    // removed from the back stack and Back from the new screen does not come here.
                    finish();
                    startActivity(intent);
                }

            }
            return true;
        } else {

            Intent localIntent;
            if (R.id.action_history == item.getItemId()) {
                localIntent = new Intent(this, TMHistoryList.class);
                finish();
                startActivity(localIntent);
                return true;
            } else if (R.id.action_setAlarm == item.getItemId()) {
                Intent localIntent1 = new Intent(this,
                        settingsActivity.class);
                finish();
                startActivity(localIntent1);
                return true;
            } else if (R.id.action_maporlist == item.getItemId()) {
                localIntent = new Intent(this, FleetMapView.class);
                finish();
                startActivity(localIntent);
                return true;
            }
        }
        // Items not matched above fall through to the framework's default handling.
        return super.onOptionsItemSelected(item);
    }

    public final boolean onPrepareOptionsMenu(Menu menu) {
        DrawerLayout.isDrawerOpen(this.drawerList);
        return super.onPrepareOptionsMenu(menu);
    }

}
