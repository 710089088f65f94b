/*
 * Runs the screens reachable from LogIn against the local test backend: log-in, Splash with its
 * notices and delayed start, the version and chat links, Contact Us, the Add User form, off-line
 * SMS commands and the Seen notification action. The helpers give the UserVo application, its
 * loginPrefs file and a ready log-in. Tests either wait on server-backed work with
 * Backend.idleUntil or set UserVo fields by hand to reach a screen directly. The other test
 * classes reuse user, prefs and logInWith from here.
 */
package tracker.eagle.globaleagletracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The entry jobs from LogIn on the stand-in backend: log-in, Splash, links, sign-up, off-line SMS, "Seen". */
@RunWith(RobolectricTestRunner.class)
public class EntryJobsTest {
    static {
        // spinners report a selection as the platform does (after layout, with the row's view)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    /**
     * The Robolectric application is the app's UserVo, so log-in results are read from and preset
     * on it.
     */
    static UserVo user() {
        return (UserVo) RuntimeEnvironment.getApplication();
    }

    /**
     * The prefs file that log-in and the alarm settings write to.
     */
    static SharedPreferences prefs() {
        return user().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
    }

    /**
     * Ticks both save-login and Alert before clicking, and returns without waiting, so each caller
     * waits for its own outcome.
     */
    static LogIn logInWith(String cellNo, String password) throws Exception {
        Backend.start();
        LogIn logIn = Robolectric.buildActivity(LogIn.class).setup().get();
        logIn.cellNoField.setText(cellNo);
        logIn.passwordField.setText(password);
        logIn.saveLoginCheckBox.setChecked(true);
        logIn.alertCheckBox.setChecked(true);
        logIn.findViewById(R.id.logIn).performClick();
        return logIn;
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logInOpensSplashAndIsFilledInOnNextStart() throws Exception {
        LogIn logIn = logInWith("03001234567", "eagle123");
        Backend.idleUntil(logIn::isFinishing);
        assertTrue(logIn.isFinishing());
        // A good log-in finishes LogIn and opens Splash; the ticked Alert box also starts
        // AlertService.
        assertEquals(Splash.class.getName(), shadowOf(logIn).getNextStartedActivity().getComponent().getClassName());
        assertEquals(AlertService.class.getName(), shadowOf(user()).getNextStartedService().getComponent().getClassName());
        assertEquals("2", user().userType);
        assertEquals("1", prefs().getString("userId", ""));
        assertEquals("923001234567", user().whatsappNumber);

        // Save-login stored the fields, so a new LogIn comes up filled and with Alert ticked.
        LogIn next = Robolectric.buildActivity(LogIn.class).setup().get();
        assertEquals("03001234567", next.cellNoField.getText().toString());
        assertEquals("eagle123", next.passwordField.getText().toString());
        assertTrue(next.alertCheckBox.isChecked());
        // The notice text the server returned at log-in is also shown on the next start.
        assertEquals("Server maintenance on Sunday 2 am to 4 am.", next.importantInfoView.getText().toString());
    }

    @Test
    public void wrongPasswordStaysOnLogIn() throws Exception {
        LogIn logIn = logInWith("03001234567", "wrong");
        // Waits for any toast, since a refused log-in shows a toast and starts nothing.
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid Cell No or Password!", ShadowToast.getTextOfLatestToast());
        assertFalse(logIn.isFinishing());
        assertNull(shadowOf(logIn).getNextStartedActivity());
    }

    @Test
    public void splashShowsReminderAndNotificationsThenOpensDefaultPage() {
        shadowOf((Application) user()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // saveAsDefault makes Splash move on to the default page by itself.
        prefs().edit().putBoolean("saveAsDefault", true).commit();
        user().alertMessage = "Keep your device SIM charged.";
        user().noticeText = "Maintenance";
        user().billingStatus = "1";
        user().reminderDelay = 30000;
        user().latestVersion = "2";
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // With billingStatus "1", the first notice is the service charge reminder text, and the
        // second shows noticeText.
        assertEquals("Reminder 1 Please Submit Your Service Charges!", splash.firstNoticeView.getText().toString());
        assertEquals("Maintenance", splash.secondNoticeView.getText().toString());
        NotificationManager nm = splash.getSystemService(NotificationManager.class);
        Notification posted = shadowOf(nm).getAllNotifications().get(0);
        assertNotNull(nm.getNotificationChannel(posted.getChannelId()));
        // latestVersion is stored as newApp, the pref that LogIn reads to show its new-version
        // link.
        assertEquals("2", prefs().getString("newApp", ""));

        // Nothing has started yet.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // After 30 s of main-looper time, the same span as the reminderDelay set above,
        // FleetMapView opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(FleetMapView.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashAdBranchLeadsOnWithoutConsent() {
        prefs().edit().putBoolean("saveAsDefault", true).commit();
        user().adText = "Ad";
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The test has no ad consent, so Splash hides Continue until Retry is pressed, and
        // Continue then opens the default page.
        assertFalse(splash.consentInfo.canRequestAds());
        assertEquals(View.GONE, splash.continueButton.getVisibility());
        click(splash.retryButton);
        assertEquals(View.VISIBLE, splash.continueButton.getVisibility());
        click(splash.continueButton);
        assertEquals(FleetMapView.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logInLinksOpenNewVersionAndWhatsApp() {
        // A stored newApp value makes the new-version link visible, and the stored number forms
        // the chat link.
        prefs().edit().putString("newApp", "2").putString("whatsappno", "923001234567").commit();
        LogIn logIn = Robolectric.buildActivity(LogIn.class).setup().get();
        View newApp = logIn.findViewById(R.id.newAppAvail);
        assertEquals(View.VISIBLE, newApp.getVisibility());
        click(newApp);
        assertEquals("http://203.0.113.10/update.apk", shadowOf(logIn).getNextStartedActivity().getDataString());
        click(logIn.findViewById(R.id.whatsapp));
        assertEquals("https://api.whatsapp.com/send?phone=923001234567", shadowOf(logIn).getNextStartedActivity().getDataString());
    }

    @Test
    public void contactUsOpensWhatsAppAndEmail() {
        user().whatsappNumber = "923001234567";
        user().email = "ahmed.khan@example.com";
        Contact_Us contact = Robolectric.buildActivity(Contact_Us.class).setup().get();
        click(contact.findViewById(R.id.whatsapp));
        assertEquals("https://api.whatsapp.com/send?phone=923001234567", shadowOf(contact).getNextStartedActivity().getDataString());
        contact.bodyInput.setText("Hello");
        click(contact.findViewById(R.id.sendEmail));
        // The started activity is a chooser holding the mail intent in EXTRA_INTENT, so recipient
        // and body are read from that inner intent.
        Intent mail = shadowOf(contact).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("ahmed.khan@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    static AddUser addUser() throws Exception {
        Backend.start();
        user().cellNo = "03001234567";
        user().cid = "1";
        AddUser add = Robolectric.buildActivity(AddUser.class).setup().get();
        // The adapter and both spinners are set only once the backend replies, so all three must
        // be non-null before the form is used.
        Backend.idleUntil(() -> add.listAdapter != null && add.vehicleTypeSpinner != null && add.typeSpinner != null);
        return add;
    }

    static void fill(AddUser add, String password, String rePassword, String deviceId) {
        // The first password goes into userNameInput and the device id into carTypeInput; the
        // other fields take fixed values.
        add.carNoInput.setText("LEC-1");
        add.userNameInput.setText(password);
        add.rePasswordInput.setText(rePassword);
        add.cellNoInput.setText("03009998888");
        add.carTypeInput.setText(deviceId);
        add.uNameInput.setText("Omar");
        add.dPassInput.setText("123456");
    }

    @Test
    public void addUserChecksFormAndSavedSubUserIsInNextList() throws Exception {
        AddUser add = addUser();
        int users = add.userListView.getAdapter().getCount();
        assertTrue(users > 0);
        assertTrue(add.typeSpinner.getAdapter().getCount() > 0);
        // Mismatched passwords are refused with a toast.
        fill(add, "pw1", "pw2", "358899051230000");
        click(add.findViewById(R.id.saveUser));
        assertEquals("Password Not match!", ShadowToast.getTextOfLatestToast());
        // This device id has 11 digits, not 15, so it is refused.
        fill(add, "pw1", "pw1", "35889905123");
        click(add.findViewById(R.id.saveUser));
        assertEquals("Please enter 15 Digits Device ID", ShadowToast.getTextOfLatestToast());
        fill(add, "pw1", "pw1", "358899051230000");
        // Valid input sent through subUser ends in "Data Sent!" and restarts AddUser.
        click(add.findViewById(R.id.subUser));
        Backend.idleUntil(() -> "Data Sent!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(AddUser.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        // A fresh form loads the list from the server again, now one user longer.
        assertEquals(users + 1, addUser().userListView.getAdapter().getCount());
    }

    @Test
    public void addUserThatCannotReachTheServerShowsTheError() throws Exception {
        AddUser add = addUser();
        fill(add, "pw1", "pw1", "358899051230001");
        // With the backend port refused, the post ends in the error toast.
        assertTrue(Backend.unreachable(() -> click(add.findViewById(R.id.subUser))).startsWith("------------web on post error---------"));
    }

    @Test
    public void addUserRowEditFillsFormAndLongPressDeletes() throws Exception {
        AddUser add = addUser();
        ListView list = add.userListView;
        int users = list.getAdapter().getCount();
        View row = list.getAdapter().getView(0, null, list);
        // Editing row 0 and confirming fills the form from that user, including subscribeFlag.
        click(row.findViewById(R.id.buttonedit));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("358899051234569", add.carTypeInput.getText().toString());
        assertEquals("03217654321", add.cellNoInput.getText().toString());
        assertEquals("2", add.subscribeFlag);
        // The vehicle type spinner's selection is posted, so the looper must idle before it reads
        // Bike.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bike", add.vehicleTypeSpinner.getSelectedItem());
        assertEquals("0", add.selectedTypeKey);

        // A long press opens the delete dialog; confirming removes the row, leaving one fewer.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(users - 1, list.getAdapter().getCount());
    }

    @Test
    public void offLineSendsTheDeviceTypesCommandBySms() {
        LogIn logIn = Robolectric.buildActivity(LogIn.class).setup().get();
        click(logIn.findViewById(R.id.offLine));
        Intent next = shadowOf(logIn).getNextStartedActivity();
        assertEquals(OffLineActivity.class.getName(), next.getComponent().getClassName());
        // Built from the started intent so the screen gets whatever LogIn passed to it.
        OffLineActivity offLine = Robolectric.buildActivity(OffLineActivity.class, next).setup().get();
        offLine.simNoField.setText("03111234567");
        ((Spinner) offLine.findViewById(R.id.offLineDeviceType)).setSelection(2);
        // The idle lets the device type selection reach its listener before any command is sent.
        shadowOf(Looper.getMainLooper()).idle();
        click(offLine.findViewById(R.id.offLineMonitor));
        // Each command goes by SMS to the SIM number; the device type chosen above decides the
        // command texts.
        assertEquals("03111234567", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("#Monitor#123456#", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        click(offLine.findViewById(R.id.offLineAdmin));
        assertEquals("#admin#123456#", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        click(offLine.findViewById(R.id.offLineStop));
        assertEquals("stop123456", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        // With no SIM number, the command fails with a toast instead of sending.
        offLine.simNoField.setText("");
        click(offLine.findViewById(R.id.offLineStop));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Command Failed!"));
        click(offLine.findViewById(R.id.offLineBack));
        assertEquals(LogIn.class.getName(), shadowOf(offLine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void seenOnSplashAlarmNotificationTellsTheBackendAndCloses() throws Exception {
        Backend.start();
        shadowOf((Application) user()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        user().userId = "1";
        user().alertMessage = "Keep your device SIM charged.";
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Notification.Action seenAction = shadowOf(splash.getSystemService(NotificationManager.class)).getAllNotifications().get(0).actions[0];
        assertEquals("Seen", seenAction.title.toString());
        // Running the Seen action's saved intent starts DummyActivity, which finishes at once and
        // reports the notification as seen for userId "1".
        DummyActivity seen = Robolectric.buildActivity(DummyActivity.class, shadowOf(seenAction.actionIntent).getSavedIntent()).setup().get();
        assertTrue(seen.isFinishing());
        // idleUntil does not fail by itself, so the assertion after it checks that the request was
        // actually logged.
        Backend.idleUntil(() -> Backend.server.requests.contains("updateNoti.php?uId=1"));
        assertTrue(Backend.server.requests.contains("updateNoti.php?uId=1"));
    }
}
