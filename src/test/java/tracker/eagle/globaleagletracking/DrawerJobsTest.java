/*
 * Tests the navigation drawer, options menu, back handling, alarm settings and client status
 * screens without a real log-in. Each test writes userType and cellNo straight onto the UserVo
 * application, as a log-in would, and then opens settingsActivity or updateClientStatus. Clicks
 * are followed by a main-looper idle so dialogs and listeners have run before the asserts. The
 * client status tests read rows from the adapter once the server's three clients have arrived,
 * edit one through its dialog, and check the result after a fresh screen load and a client log-in.
 */
package tracker.eagle.globaleagletracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.listeners.NavigationDrawerActivity;

/** Drawer, options menu, back-press, alarm settings and the admin's client status, as log-in leaves UserVo. */
@RunWith(RobolectricTestRunner.class)
public class DrawerJobsTest {
    static {
        // spinners report a selection as the platform does (after layout, with the row's view)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    /**
     * The user type decides which drawer and menu items work; "1" is denied Add User further down.
     */
    static settingsActivity logInAndOpenSettings(String userType) throws Exception {
        Backend.start();
        UserVo user = (UserVo) RuntimeEnvironment.getApplication();
        user.userType = userType;
        user.cellNo = "03001234567";
        return Robolectric.buildActivity(settingsActivity.class).setup().get();
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The short class name of an app activity starts with a dot, which is why the expected names
     * below carry one; null means nothing was started.
     */
    static String next(NavigationDrawerActivity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }

    static View row(updateClientStatus status, int position) throws Exception {
        // Three is the number of clients the backend holds for this cell number; waiting for them
        // avoids reading an empty list.
        Backend.idleUntil(() -> status.clientList.size() == 3);
        // A null convertView makes the adapter build a fresh row view for that position.
        return status.statusListView.getAdapter().getView(position, null, status.statusListView);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void drawerItemsOpenTheirScreensByTitle() throws Exception {
        String[] titles = {"Add User", "Add Fuel", "Fleet List", "Fleet Map", "Convoy View", "Alarms", "History",
                "Nearby", "My Track", "HUD", "Alarm Settings", "User Status", "Contact Us"};
        String[] screens = {"AddUser", "AddFuel", "TMOtherList", "FleetMapView", "MultiCheckBox", "TMAlarmList",
                "TMHistoryList", "RunServiceWhenDataON", "LMapsActivity", "HUDActivity", "settingsActivity",
                "updateClientStatus", "Contact_Us"};
        // A new settings screen each round, since each drawer click finishes the current host.
        for (int i = 0; i < 13; i++) {
            settingsActivity host = logInAndOpenSettings("2");
            shadowOf(host).clickMenuItem(android.R.id.home);
            assertEquals(titles[i], host.drawerList.getAdapter().getItem(i));
            shadowOf(host.drawerList).performItemClick(i);
            assertFalse(DrawerLayout.isDrawerOpen(host.drawerList));
            assertTrue(host.isFinishing());
            assertEquals("." + screens[i], next(host));
            // Opening item i leaves instanceCount at i, the index the new screen later ticks in
            // its own drawer.
            assertEquals(i, NavigationDrawerActivity.instanceCount);
        }
    }

    @Test
    public void homeButtonTogglesTheDrawerAndTheArrowFollows() throws Exception {
        settingsActivity host = logInAndOpenSettings("1");
        assertTrue(host.findViewById(R.id.alertSeekBar).isShown());
        shadowOf(host).clickMenuItem(android.R.id.home);
        assertTrue(host.drawerList.isShown());
        // The drawer arrow's progress is 1 when the drawer is open and 0 when it is closed.
        assertEquals(1f, host.drawerToggle.drawerArrow.mProgress, 0);
        shadowOf(host).clickMenuItem(android.R.id.home);
        assertFalse(host.drawerList.isShown());
        assertEquals(0f, host.drawerToggle.drawerArrow.mProgress, 0);
    }

    @Test
    public void backClosesTheDrawerThenAsksAgainForThreeSecondsThenLeaves() throws Exception {
        settingsActivity host = logInAndOpenSettings("1");
        shadowOf(host).clickMenuItem(android.R.id.home);
        // The first Back only closes the open drawer and shows no toast.
        host.onBackPressed();
        assertFalse(DrawerLayout.isDrawerOpen(host.drawerList));
        assertNull(ShadowToast.getTextOfLatestToast());
        host.onBackPressed();
        assertEquals("Press Back again to Exit.", ShadowToast.getTextOfLatestToast());
        // After 3 s the exit window has lapsed, so the next Back only asks again, and the one
        // after it finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        host.onBackPressed();
        assertFalse(host.isFinishing());
        host.onBackPressed();
        assertTrue(host.isFinishing());
    }

    @Test
    public void optionsMenuOpensHistoryAlarmSettingsMapAndAddUser() throws Exception {
        int[] items = {R.id.action_history, R.id.action_setAlarm, R.id.action_maporlist, R.id.action_adduser};
        String[] screens = {".TMHistoryList", ".settingsActivity", ".FleetMapView", ".AddUser"};
        for (int i = 0; i < items.length; i++) {
            // Type "3" is allowed all four items; each one starts its screen and finishes the
            // host.
            settingsActivity host = logInAndOpenSettings("3");
            shadowOf(host).clickMenuItem(items[i]);
            assertEquals(screens[i], next(host));
            assertTrue(host.isFinishing());
        }
    }

    @Test
    public void userTypeOneGetsNoAddUserFromTheOptionsMenu() throws Exception {
        // For type "1", the Add User item starts nothing and the screen stays open.
        settingsActivity host = logInAndOpenSettings("1");
        shadowOf(host).clickMenuItem(R.id.action_adduser);
        assertNull(next(host));
        assertFalse(host.isFinishing());
    }

    @Test
    public void alarmSettingsReachTheAlarmCheckPrefsAndShowAgainOnReopening() throws Exception {
        settingsActivity settings = logInAndOpenSettings("2");
        settings.phoneNoInput.setText("03001112222");
        settings.noOfCallsInput.setText("3");
        click(settings.startingHourInput);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's 7:30 is saved and shown as "07:30:00", with zero padding and seconds added.
        picker.updateTime(7, 30);
        click(picker.getButton(TimePickerDialog.BUTTON_POSITIVE));
        // Each click ticks a box in CHECKS that starts unticked, so every check pref is saved with
        // its alarm type text.
        for (int id : settingsActivity.CHECKS) {
            click(settings.findViewById(id));
        }
        ((SeekBar) settings.findViewById(R.id.alertSeekBar)).setProgress(12);

        SharedPreferences prefs = settings.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        assertEquals("acc alarm", prefs.getString("accAlarmChk", ""));
        assertEquals("stockade", prefs.getString("outFenceChk", ""));
        // Seek bar progress 12 is stored here as "10".
        assertEquals("10", prefs.getString("saveAlertValue", ""));
        assertEquals("03001112222", prefs.getString("phoneNo", ""));
        assertEquals("07:30:00", prefs.getString("startingHour", ""));

        // A new screen reads the same prefs, so the ticks, alert value and starting hour come
        // back.
        settingsActivity again = Robolectric.buildActivity(settingsActivity.class).setup().get();
        for (int id : settingsActivity.CHECKS) {
            assertTrue(((CheckBox) again.findViewById(id)).isChecked());
        }
        assertEquals("10", again.alertValueText.getText().toString());
        assertEquals("07:30:00", again.startingHourInput.getText().toString());
        click(again.findViewById(R.id.oilCheck));
        // Unticking saves an empty string rather than removing the key; a missing key would return
        // the null default.
        assertEquals("", prefs.getString("oilChk", null));
    }

    @Test
    public void clientStatusThatCannotReachTheServerShowsTheError() throws Exception {
        logInAndOpenSettings("2");
        updateClientStatus status = Robolectric.buildActivity(updateClientStatus.class).setup().get();
        // Editing row 1 and confirming loads that client into the form so that Submit has data to
        // post.
        click(row(status, 1).findViewById(R.id.buttonedit));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // With the backend port refused, Submit's post ends in the error toast.
        assertTrue(Backend.unreachable(() -> click(status.findViewById(R.id.submitStatus))).startsWith("------------web on post error---------"));
    }

    @Test
    public void clientStatusSetByTheAdminComesBackInTheListAndAtTheClientsLogIn() throws Exception {
        logInAndOpenSettings("2");
        updateClientStatus status = Robolectric.buildActivity(updateClientStatus.class).setup().get();
        View row = row(status, 1);
        // Status texts carry a space on each side.
        assertEquals(" Active ", text(row, R.id.textView4));
        click(row.findViewById(R.id.buttonedit));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("LEB-5678", status.titleView.getText().toString());
        // Index 1 of the active spinner, 2 of billing and 1 of reminder come back below as
        // InActive, "UnPaid Dues" and Suspend.
        status.activeSpinner.setSelection(1);
        status.billingSpinner.setSelection(2);
        status.reminderSpinner.setSelection(1);
        click(updateClientStatus.dateView);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month is zero-based: index 0 is shown as month 1 in the row, with no zero
        // padding.
        date.updateDate(2027, 0, 31);
        click(date.getButton(DatePickerDialog.BUTTON_POSITIVE));
        click(status.findViewById(R.id.submitStatus));
        // Waits until the server has logged the update request, so the reload below reads the
        // saved values.
        Backend.idleUntil(() -> Backend.server.requests.stream().anyMatch(r -> r.startsWith("updateClientStatus.php")));

        updateClientStatus again = Robolectric.buildActivity(updateClientStatus.class).setup().get();
        row = row(again, 1);
        // A fresh screen fetches the list again, so these values come from the server, not from
        // the edited form.
        assertEquals(" InActive ", text(row, R.id.textView4));
        assertTrue(text(row, R.id.textView2).startsWith("UnPaid Dues"));
        assertEquals("2027-1-31", text(row, R.id.addressAlarm));
        click(row.findViewById(R.id.buttonedit));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming the edit of the saved row selects Suspend in the reminder spinner.
        assertEquals("Suspend", again.reminderSpinner.getSelectedItem());
        // scrolling binds the row to a client without an expiry date
        assertEquals("", text(again.statusListView.getAdapter().getView(0, row, again.statusListView), R.id.addressAlarm));

        // Logging in as that client shows how the saved reminder and billing values reach the
        // client's UserVo.
        LogIn logIn = Robolectric.buildActivity(LogIn.class).setup().get();
        logIn.cellNoField.setText("03111234568");
        logIn.passwordField.setText("123456");
        click(logIn.findViewById(R.id.logIn));
        Backend.idleUntil(logIn::isFinishing);
        UserVo client = (UserVo) logIn.getApplicationContext();
        // The Suspend reminder gives the client a reminderDelay of 120000 ms, two minutes, and the
        // billing choice gives billingStatus "1".
        assertEquals(120000, client.reminderDelay);
        assertEquals("1", client.billingStatus);
    }
}
