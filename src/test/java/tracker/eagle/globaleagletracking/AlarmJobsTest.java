/*
 * Drives the alarm paths end to end against the local test backend. A test first logs in with
 * Alert ticked and adds one alarm row to the server's alarms table, then fires the one-minute
 * check or the receiver's broadcast. It reads the resulting notification, call intent or media
 * players through Robolectric shadows. The alarm row and FleetService's static running flag are
 * shared beyond one test, so tearDown clears both.
 */
package tracker.eagle.globaleagletracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The one-minute alarm check, its notification and call, and the alert service, on the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class AlarmJobsTest {

    /**
     * The UserVo application of the current Robolectric test; the notification and alarm services
     * below come from it, so their shadows record what the app posts and schedules.
     */
    final Application app = EntryJobsTest.user();
    final NotificationManager nm = app.getSystemService(NotificationManager.class);
    final AlarmManager am = app.getSystemService(AlarmManager.class);
    /**
     * The row that logInWithAlarm adds to the server's table; it is kept so tearDown can remove
     * exactly that object from the server's list.
     */
    JSONObject alarm;

    /** Logs in with Alert ticked and adds a fresh alarm of the given type for LEA-1234 at the stand-in. */
    void logInWithAlarm(String type) throws Exception {
        // Without this grant, posting notifications would be refused, and the checks below would
        // find none.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        LogIn logIn = EntryJobsTest.logInWith("03001234567", "eagle123");
        // LogIn finishes only after a successful log-in, so waiting on isFinishing means the user,
        // prefs and alert service are in place before the alarm is added.
        Backend.idleUntil(logIn::isFinishing);
        alarm = new JSONObject().put("id", "901").put("DeviceId", "358899051234567").put("vehicleNO", "LEA-1234")
                .put("type", type).put("message", "Test alarm").put("edt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        Backend.server.tables.get("alarms").add(alarm);
    }

    @After
    public void tearDown() {
        // A static flag keeps its value for the next test in the same sandbox, so it is reset
        // here.
        FleetService.running = false;
        // Tests that never log in leave alarm null, and there is nothing to remove.
        if (alarm != null) {
            Backend.server.tables.get("alarms").remove(alarm);
        }
    }

    static String target(PendingIntent pi) {
        // Reads back the intent the PendingIntent was built with and gives the class it would
        // start.
        return shadowOf(pi).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void fleetMapSchedulesCheckThatNotifiesAndCalls() throws Exception {
        logInWithAlarm("overspeed alarm");
        EntryJobsTest.prefs().edit().putString("phoneNo", "03009998888").commit();
        Robolectric.buildActivity(FleetMapView.class).setup();
        // The fleet map schedules the check itself; waiting until an alarm appears avoids reading
        // before the schedule call runs.
        Backend.idleUntil(() -> shadowOf(am).peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm check = shadowOf(am).peekNextScheduledAlarm();
        // The check repeats every 60000 ms, which is one minute.
        assertEquals(60000, check.getIntervalMs());

        // Firing the scheduled alarm runs the same broadcast path a real minute tick would.
        shadowOf(am).fireAlarm(check);
        Backend.idleUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
        assertEquals("Test alarm", shadowOf(n).getContentText());
        // Tapping the body opens the alarm list; the Track action opens LiveTrack for the alarm's
        // DeviceId, and the third action also opens the alarm list.
        assertEquals(AlarmList.class.getName(), target(n.contentIntent));
        assertEquals("Track", n.actions[0].title);
        assertEquals(LiveTrack.class.getName(), target(n.actions[0].actionIntent));
        assertEquals("358899051234567", shadowOf(n.actions[0].actionIntent).getSavedIntent().getStringExtra("deviceId"));
        assertEquals(AlarmList.class.getName(), target(n.actions[2].actionIntent));

        // Clearing earlier starts means the next started activity can only be the one the check
        // placed.
        shadowOf(app).clearNextStartedActivities();
        // The call follows the notification by a delay that 16 s of main-looper time covers; it
        // dials the phoneNo saved in prefs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:03009998888", call.getDataString());
    }

    @Test
    public void alertServiceStartedAtLogInShowsNewAlerts() throws Exception {
        logInWithAlarm("Over Speed");
        // Log-in with Alert ticked started the service; building it from that same intent and
        // calling create runs it as the platform would.
        ServiceController<AlertService> service = Robolectric.buildService(AlertService.class, shadowOf(app).getNextStartedService()).create();
        try {
            Backend.idleUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty());
            Notification n = shadowOf(nm).getAllNotifications().get(0);
            assertNotNull(nm.getNotificationChannel(n.getChannelId()));
            assertNotNull(n.contentIntent);
            // The service's text joins the alarm type and message as "type: message".
            assertEquals("Over Speed: Test alarm", shadowOf(n).getContentText());
        } finally {
            // Destroyed in finally so the service stops polling even when an assertion fails.
            service.destroy();
        }
    }

    /** Runs one alarm check as the alarm's broadcast does; returns the call it placed 16 s later, if any. */
    Intent check() throws Exception {
        // Cancelling first empties the notification list, so the wait below ends only on
        // notifications from this check.
        nm.cancelAll();
        // An explicit broadcast to the receiver, the same intent the repeating alarm delivers.
        app.sendBroadcast(new Intent(app, AlarmManagerBroadcastReceiver.class));
        // idleUntil gives up after about 5 s without failing, so a check that posts nothing still
        // returns, and the count assertions then decide.
        Backend.idleUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        shadowOf(app).clearNextStartedActivities();
        // The result is null when no call was placed within 16 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void onlyAlarmTypesTheSettingsSelectAreNotified() throws Exception {
        logInWithAlarm("acc on");
        // A copy of the first row with its own id and the type "Help me", so the server reports
        // two alarms.
        JSONObject help = new JSONObject(alarm.toString()).put("id", "902").put("type", "Help me");
        Backend.server.tables.get("alarms").add(help);
        try {
            // Only "Help me" is notified at first; the "acc on" row is filtered out while its
            // setting is unset.
            check();
            assertEquals(1, shadowOf(nm).getAllNotifications().size());
            assertEquals("Help me", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentTitle());
            // Saving the type under accOnChk selects it, so the next check notifies both rows:
            // count 2 after check's own cancelAll.
            EntryJobsTest.prefs().edit().putString("accOnChk", "acc on").commit();
            check();
            assertEquals(2, shadowOf(nm).getAllNotifications().size());
        } finally {
            Backend.server.tables.get("alarms").remove(help);
        }
    }

    @Test
    public void callOnlyWithinCallHoursAndWhenNotTurnedOff() throws Exception {
        logInWithAlarm("Over Speed");
        SimpleDateFormat hours = new SimpleDateFormat("HH:mm:ss");
        long now = System.currentTimeMillis();
        // 3600000 ms is one hour: the call window runs from one to two hours ahead, so the current
        // time falls outside it.
        EntryJobsTest.prefs().edit().putString("phoneNo", "03009998888")
                .putString("startingHour", hours.format(new Date(now + 3600000))).putString("endingHour", hours.format(new Date(now + 7200000))).commit();
        // No call outside the window.
        assertNull(check());
        // Moving the start to an hour ago puts the current time inside the window, but TempCallOff
        // set to "callOf" still blocks the call.
        EntryJobsTest.prefs().edit().putString("startingHour", hours.format(new Date(now - 3600000))).putString("TempCallOff", "callOf").commit();
        assertNull(check());
        // With TempCallOff emptied and the time in the window, the check places an ACTION_CALL.
        EntryJobsTest.prefs().edit().putString("TempCallOff", "").commit();
        assertEquals(Intent.ACTION_CALL, check().getAction());
    }

    @Test
    public void offHookPlaysTheSirenUnlessCallsAreOff() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Gives every media source a 1000 ms length so players can be prepared; the create
        // listener collects each player's shadow as it is made.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Intent offHook = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_OFFHOOK);
        EntryJobsTest.prefs().edit().putString("phoneNo", "03009998888").putString("TempCallOff", "callOf").commit();
        // An off-hook state change reaches the app's phone-state receiver; idle runs its work on
        // the main looper.
        app.sendBroadcast(offHook);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(players.isEmpty());
        // With calls off, players are made but none plays, and every one has been released to the
        // END state.
        assertFalse(players.stream().anyMatch(ShadowMediaPlayer::isReallyPlaying));
        assertTrue(players.stream().allMatch(p -> p.getState() == ShadowMediaPlayer.State.END));
        EntryJobsTest.prefs().edit().putString("TempCallOff", "").commit();
        app.sendBroadcast(offHook);
        shadowOf(Looper.getMainLooper()).idle();
        // Once TempCallOff is cleared, the same broadcast plays the siren raw resource.
        assertTrue(players.stream().anyMatch(p -> p.isReallyPlaying() && p.getSourceResId() == R.raw.siren));
    }

    void phoneStates(String... states) {
        for (String state : states) {
            app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
            // Idling after each broadcast makes the receiver handle each state before the next one
            // arrives, keeping their order.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void callsThatEndLeaveTheCallStateIdle() {
        // ringtone and lastCallState are static on the receiver, so they are reset here to start
        // from idle with no sound held.
        AlarmManagerBroadcastReceiver.ringtone = null;
        AlarmManagerBroadcastReceiver.lastCallState = TelephonyManager.CALL_STATE_IDLE;
        EntryJobsTest.prefs().edit().putString("phoneNo", "03009998888").commit();
        // a missed call while no notification sound can be opened, then an answered call with sounds
        phoneStates(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals(TelephonyManager.CALL_STATE_IDLE, AlarmManagerBroadcastReceiver.lastCallState);
        // From here sources can be opened, so the second call runs with sounds; both sequences
        // must end with the state back at idle.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        phoneStates(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals(TelephonyManager.CALL_STATE_IDLE, AlarmManagerBroadcastReceiver.lastCallState);
    }
}
