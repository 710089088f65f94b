/*
 * Runs the tracking screens end to end on the Backend server: the live track of one device, the
 * replay of a past day opened from the trip history list, and the convoy map. Test rows enter the
 * shared coordinates table through fix(), which records each row so tearDown can remove exactly
 * those and reset the services' static running flags. Service loops are not left running. tick()
 * sends the local broadcast a loop would send and idles the main looper, and Backend.idleUntil
 * waits for the screens' server replies. openHistory() and convoy() make the same taps a user
 * makes, and tickReturns() separately checks that one loop iteration returns and hands over to a
 * fresh thread.
 */
package tracker.eagle.globaleagletracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.maps.android.SphericalUtil;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Live track, history replay and the convoy map, opened as the app opens them, on the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class TrackJobsTest {

    /**
     * Rows this test put into the shared coordinates table, kept so tearDown can take them out
     * again.
     */
    final List<JSONObject> added = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        // The running flags are static, so a value left here would otherwise reach the next test.
        GPSService.running = false;
        ConvoyService.running = false;
        // JSONObject does not override equals, so removeAll matches by identity and removes only
        // the exact row objects added here.
        Backend.start().tables.get("coordinates").removeAll(added);
    }

    /** Adds a fix of the device at the stand-in; time null is now. */
    void fix(String deviceId, double lat, double lng, int speed, String time) throws Exception {
        // Every field goes in as a string. A null time is replaced by the current time in the same
        // pattern the fixed times use.
        JSONObject row = new JSONObject().put("DeviceId", deviceId).put("Latitude", String.valueOf(lat)).put("Longitude", String.valueOf(lng))
                .put("Speed", String.valueOf(speed)).put("ignition", "ON").put("keywords", "")
                .put("edt", time != null ? time : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        Backend.start().tables.get("coordinates").add(row);
        added.add(row);
    }

    /** One tick of GPSService or ConvoyService, as they broadcast it. */
    static void tick(String action) {
        // The broadcast carries the RESULT_CODE extra set to LOCAL, as the services' own
        // broadcasts do; the idle then runs the receivers and the work they post.
        LocalBroadcastManager.getInstance(ListJobsTest.user()).sendBroadcast(new Intent(action).putExtra("RESULT_CODE", "LOCAL"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs one tick of a service loop (its running flag set), woken at once; true if it returned to its caller and a fresh thread ticks on. */
    static boolean tickReturns(Runnable loop) throws InterruptedException {
        // A new Thread joins the group of the thread that creates it, so any thread the loop
        // starts lands in this group, which is how the follow-up tick is detected.
        ThreadGroup ticks = new ThreadGroup("ticks");
        Thread first = new Thread(ticks, loop);
        first.start();
        // Interrupting right away wakes the tick from its wait, so the two-second join is long
        // enough for it to return.
        first.interrupt();
        first.join(2000);
        // True only when the first thread has finished and another thread of the group is alive. A
        // loop that kept running in place fails the first part, and one that started no successor
        // fails the second.
        boolean returned = !first.isAlive() && ticks.activeCount() > 0;
        // Clearing all three flags and interrupting the group ends the follow-up thread; the
        // unbounded join then waits in case the first thread had not yet returned.
        GPSService.running = FleetService.running = ConvoyService.running = false;
        ticks.interrupt();
        first.join();
        return returned;
    }

    static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static ActivityController<LiveTrack> liveTrack(String deviceId) throws Exception {
        Backend.start();
        return Robolectric.buildActivity(LiveTrack.class, new Intent().putExtra("deviceId", deviceId)).setup();
    }

    @Test
    public void liveTrackDrawsTheLastPointsAndFollowsANewOne() throws Exception {
        LiveTrack track = liveTrack("358899051234569").get();
        ProgressDialog dialog = track.progressDialog;
        // vehicleMarker is set once the first reply is drawn, and by then the progress dialog must
        // be dismissed.
        Backend.idleUntil(() -> track.vehicleMarker != null);
        assertFalse(dialog.isShowing());
        GoogleMap map = track.map;
        // The six points are the rows the Backend holds for this device.
        assertEquals(6, track.points.size());
        assertTrue(map.polylines.size() > 0);
        assertTrue(track.vehicleMarker.getTitle().startsWith("Speed: 0 Km/h"));
        assertEquals(track.distanceView.getText().toString(), track.vehicleMarker.getSnippet());
        assertTrue(track.vehicleMarker.getSnippet().endsWith(" Km"));

        // A new row at speed 48 followed by a tick must add exactly one point and move the single
        // existing marker instead of adding another.
        fix("358899051234569", 31.5750, 74.3750, 48, null);
        tick("com.example.cardrivetracker.GPSService");
        Backend.idleUntil(() -> track.points.size() == 7);
        assertEquals(1, map.markers.size());
        assertTrue(track.speedView.getText().toString().contains("48"));
        // The marker reaches the new position only over time, so its position is checked after
        // seven seconds of idling.
        idle(7000);
        assertEquals(31.5750, track.vehicleMarker.getPosition().latitude, 1e-4);
        assertEquals(74.3750, track.vehicleMarker.getPosition().longitude, 1e-4);

        assertTrue(track.vehicleMarker.infoWindowShown);
        // Clicking the info window turns off the static followCamera and hides the window; a
        // second click turns following back on.
        map.infoWindowClickListener.onInfoWindowClick(track.vehicleMarker);
        assertFalse(LiveTrack.followCamera);
        assertFalse(track.vehicleMarker.infoWindowShown);
        map.infoWindowClickListener.onInfoWindowClick(track.vehicleMarker);
        assertTrue(LiveTrack.followCamera);
    }

    /** A day of LEA-1234 in 2020: five stops of two fixes, each followed by a faster moving fix; the first stop is 5 m from the Warehouse place. */
    void pastDay() throws Exception {
        // Worked numbers: d = 500 × (i / 3), plus 250 when i % 3 == 2, in units of 1e-5 degrees.
        // So i = 0 and 1 sit at 31.50005, 74.3 with speed 0, i = 2 at 31.50255, 74.3025 with speed
        // 40, and i = 3 starts the next stop 0.005 degrees further on. Moving speeds rise 40, 70,
        // 100, 130, 160, and the times run from minute 0 to minute 42 in three-minute steps.
        for (int i = 0; i < 15; i++) {
            int d = 500 * (i / 3) + (i % 3 == 2 ? 250 : 0);
            fix("358899051234567", (3150005 + d) / 1e5, (7430000 + d) / 1e5, i % 3 == 2 ? 40 + 30 * (i / 3) : 0, String.format("2020-05-05 09:%02d:00", i * 3));
        }
    }

    /** Searches the trip history list for the 2020 day and taps its row, as a user does. */
    static HistoryTrack openHistory() throws Exception {
        ListJobsTest.fleet();
        TMHistoryList list = Robolectric.buildActivity(TMHistoryList.class).setup().get();
        TMHistoryList.fromDateView.setText("2020-5-5");
        TMHistoryList.toDateView.setText("2020-5-5");
        ListJobsTest.click(list.searchButton);
        Backend.idleUntil(() -> list.historyItems.size() > 0);
        ListJobsTest.click(ListJobsTest.row(list.historyListView, 0).findViewById(R.id.lineItem));
        // The replay screen is built from the intent the list actually started, so it gets exactly
        // the extras the list supplies.
        return Robolectric.buildActivity(HistoryTrack.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    @Test
    public void historyReplaysTheDayFromTheTripList() throws Exception {
        pastDay();
        HistoryTrack track = openHistory();
        ProgressDialog dialog = track.progressDialog;
        Backend.idleUntil(() -> track.locationPoints != null && track.currentMarker != null);
        assertFalse(dialog.isShowing());
        GoogleMap map = track.googleMap;
        // All 15 rows arrive, and the five pairs of standing fixes become five stops.
        assertEquals(15, track.locationPoints.size());
        assertEquals(5, track.stopPoints.size());
        // Worked number: each stop lies 0.005 degrees further in both directions, about 0.556 km
        // north and 0.475 km east at this latitude, or roughly 0.731 km. Four such steps plus the
        // final half step give about 3.29 km, and the rows span 42 minutes.
        assertEquals("Km 3.29 Time 0:42:0", track.distanceValue.getText().toString());
        List<String> titles = new ArrayList<>();
        for (Marker m : map.markers) {
            titles.add(m.getTitle());
        }
        // The first stop's two fixes are at minute 0 and minute 3, hence 3 mins and the From/To
        // snippet.
        assertEquals("Stop#0 Duration :0 hrs 3 mins", titles.get(0));
        assertEquals("From:2020-05-05 09:00:00 To:2020-05-05 09:03:00", map.markers.get(0).getSnippet());
        assertTrue(titles.contains("Warehouse"));
        assertEquals("LEA-1234 Distance: 3.29 Km  Drive:Poor", titles.get(titles.size() - 1));
        assertEquals(3, map.circles.size());
        // every speed band keeps its own segment, together the whole route
        assertTrue(map.polylines.size() > 1);
        double length = 0;
        for (Polyline line : map.polylines) {
            length += SphericalUtil.computeLength(line.getPoints());
        }
        assertEquals(track.totalDistance, length, 1);

        // Tapping a marker shows the info panel with that marker's title.
        map.markerClickListener.onMarkerClick(map.markers.get(0));
        assertEquals(View.VISIBLE, track.infoView.getVisibility());
        assertTrue(track.vehicleNoView.getText().toString().startsWith("Stop#0"));

        // Play starts the replay. After 600 ms the panel shows the point just before initialIndex,
        // so initialIndex refers to the next point to play.
        ListJobsTest.click(track.followButton);
        assertEquals("Pause", track.followButton.getText().toString());
        idle(600);
        int at = HistoryTrack.initialIndex;
        app.listeners.DeviceLocation shown = (app.listeners.DeviceLocation) track.locationPoints.get(at - 1);
        assertEquals(shown.speed + " Km/h", track.speedView.getText().toString());
        assertEquals(shown.dateTime, track.timeView.getText().toString());
        // While paused, initialIndex must not move during a further second.
        ListJobsTest.click(track.followButton);
        assertEquals("Play", track.followButton.getText().toString());
        idle(1000);
        assertEquals(at, HistoryTrack.initialIndex);
        // Replay shows the resume button, and five seconds are enough to reach the end, which sets
        // the follow button back to Play.
        ListJobsTest.click(track.replayButton);
        assertEquals(View.VISIBLE, track.resumeButton.getVisibility());
        idle(5000);
        assertEquals("Play", track.followButton.getText().toString());

        // The traffic and satellite buttons change the map state; 4 is GoogleMap.MAP_TYPE_HYBRID.
        ListJobsTest.click(track.trafficButton);
        ListJobsTest.click(track.satelliteButton);
        assertTrue(map.trafficEnabled);
        assertEquals(4, map.mapType);
    }

    @Test
    public void replayStartsAtTheFirstPointAndStopsWherePaused() throws Exception {
        pastDay();
        // initialIndex is static, so a value left by an earlier replay is present when the screen
        // opens; pressing play must still start near the first point.
        HistoryTrack.initialIndex = 9; // a replay left paused on another day
        HistoryTrack track = openHistory();
        Backend.idleUntil(() -> track.locationPoints != null && track.currentMarker != null);
        ListJobsTest.click(track.followButton);
        assertTrue(HistoryTrack.initialIndex < 3);
        // replay while playing, then stop: the marker stays
        ListJobsTest.click(track.replayButton);
        ListJobsTest.click(track.resumeButton);
        int at = HistoryTrack.initialIndex;
        idle(1000);
        assertEquals(at, HistoryTrack.initialIndex);
        // at the end the next replay starts again at the first point
        ListJobsTest.click(track.replayButton);
        idle(5000);
        assertEquals(0, HistoryTrack.initialIndex);
    }

    @Test
    public void replayKeepsTheHeadingWhileStandingAndPlaysTheLastSegment() throws Exception {
        // stands still, then drives north, then east
        fix("358899051234567", 31.50005, 74.3, 0, "2020-05-05 09:00:00");
        fix("358899051234567", 31.50005, 74.3, 0, "2020-05-05 09:03:00");
        fix("358899051234567", 31.50505, 74.3, 40, "2020-05-05 09:06:00");
        fix("358899051234567", 31.50505, 74.30505, 40, "2020-05-05 09:09:00");
        HistoryTrack track = openHistory();
        Backend.idleUntil(() -> track.locationPoints != null && track.currentMarker != null);
        ListJobsTest.click(track.followButton);
        // While the vehicle stands at the start, the marker rotation must already be 90.
        assertEquals(90f, track.currentMarker.rotation, 0);
        idle(5000);
        assertEquals("Play", track.followButton.getText().toString());
        // After five seconds the marker has reached the last point's latitude with rotation 180
        // within one degree, so the final segment is played too.
        assertEquals(31.50505, track.currentMarker.getPosition().latitude, 1e-4);
        assertEquals(180f, track.currentMarker.rotation, 1);
    }

    @Test
    public void seekBarStepsTheNavigationLinkThroughTheStops() throws Exception {
        pastDay();
        HistoryTrack track = openHistory();
        Backend.idleUntil(() -> track.locationPoints != null && track.currentMarker != null);
        // A Maps package activity with a VIEW filter for https data lets the navigation intent
        // resolve.
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "Maps");
        shadowOf(track.getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("https");
        shadowOf(track.getPackageManager()).addIntentFilterForActivity(maps, view);
        String base = "https://www.google.com/maps/dir/?api=1&origin=";
        // Each tap covers the next stretch of stops. The first goes from stop 0 at 31.50005,74.3
        // to stop 3, with stops 1 and 2 as waypoints, and the second goes from stop 3 to stop 4.
        ListJobsTest.click(track.navigationButton);
        assertEquals(base + "31.50005,74.3&destination=31.51505,74.315&waypoints=31.50505,74.305|31.51005,74.31&travelmode=driving&dir_action=navigate",
                shadowOf(track).getNextStartedActivity().getDataString());
        ListJobsTest.click(track.navigationButton);
        assertEquals(base + "31.51505,74.315&destination=31.52005,74.32&waypoints=31.52005,74.32&travelmode=driving&dir_action=navigate",
                shadowOf(track).getNextStartedActivity().getDataString());
        // With no stops left, a third tap starts no activity and shows the no-points toast.
        ListJobsTest.click(track.navigationButton);
        assertNull(shadowOf(track).getNextStartedActivity());
        assertEquals("No points found/This device does not support history", ShadowToast.getTextOfLatestToast());
        // After reset, seek progress 10 gives one link from stop 0 to stop 4, with stops 1 to 4 as
        // waypoints.
        ListJobsTest.click(track.resetButton);
        ((android.widget.SeekBar) track.findViewById(R.id.seek_bar)).setProgress(10);
        ListJobsTest.click(track.navigationButton);
        assertEquals(base + "31.50005,74.3&destination=31.52005,74.32&waypoints=31.50505,74.305|31.51005,74.31|31.51505,74.315|31.52005,74.32&travelmode=driving&dir_action=navigate",
                shadowOf(track).getNextStartedActivity().getDataString());
    }

    /** Opens the convoy map after log-in and tracks the picked vehicles (list positions) with Track. */
    static MultiCheckBox convoy(ActivityController<MultiCheckBox> screen, int... toggle) throws Exception {
        MultiCheckBox box = screen.get();
        // The spinner opens a multi-choice dialog. The given positions are toggled rather than
        // set, so a second call with a position picked earlier removes it.
        box.findViewById(R.id.mySpinner).performClick();
        AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
        ListJobsTest.row(pick.getListView(), 0);
        for (int i : toggle) {
            shadowOf(pick).clickOnItem(i);
        }
        ListJobsTest.click(pick.getButton(DialogInterface.BUTTON_POSITIVE));
        // vehicleInfos is assigned once the pick is confirmed, which is the signal that the screen
        // is ready.
        Backend.idleUntil(() -> box.vehicleInfos != null);
        return box;
    }

    static List<String> snippets(GoogleMap map) {
        List<String> out = new ArrayList<>();
        for (Marker m : map.markers) {
            out.add(m.getSnippet());
        }
        return out;
    }

    @Test
    public void liveTrackAndConvoyTicksReturnAndHandTheNextTickOn() throws Exception {
        GPSService gps = Robolectric.buildService(GPSService.class).create().get();
        // The loop methods check the static running flag, so it is set before each loop is handed
        // to tickReturns.
        GPSService.running = true;
        assertTrue(tickReturns(gps::runTrackingLoop));
        ConvoyService convoy = Robolectric.buildService(ConvoyService.class).create().get();
        ConvoyService.running = true;
        assertTrue(tickReturns(convoy::sendPeriodicBroadcast));
    }

    @Test
    public void convoyTracksThePickedVehiclesAtEachTick() throws Exception {
        ListJobsTest.fleet();
        ActivityController<MultiCheckBox> screen = Robolectric.buildActivity(MultiCheckBox.class).setup();
        MultiCheckBox box = convoy(screen);
        // With no toggles, only the preselected first vehicle is tracked; status holds the picked
        // device ids joined by commas.
        assertEquals("358899051234567", box.status);
        // A tick makes the screen fetch and draw the picked vehicles: one route line and two place
        // circles.
        tick("tracker.eagle.globaleagletracking.ConvoyService");
        ProgressDialog dialog = box.progressDialog;
        Backend.idleUntil(() -> box.map.markers.size() > 0);
        assertFalse(dialog.isShowing());
        GoogleMap map = box.map;
        assertEquals(1, map.polylines.size());
        assertEquals(2, map.circles.size());

        // LEA-1234 drives past the Head Office place; LEB-5678 joins the convoy
        fix("358899051234567", 31.528, 74.368, 30, null);
        convoy(screen, 1);
        assertEquals("358899051234567,358899051234568", box.status);
        tick("tracker.eagle.globaleagletracking.ConvoyService");
        // Circles are drawn again on each tick, so two ticks with two places give four. The first
        // route line runs from the vehicle's previous position to the new fix.
        Backend.idleUntil(() -> map.circles.size() == 4);
        assertEquals(2, map.polylines.size());
        assertEquals(java.util.Arrays.asList(new LatLng(31.5604, 74.4087), new LatLng(31.528, 74.368)), map.polylines.get(0).getPoints());
        assertTrue(snippets(map).contains("Vehicle No:  LEA-1234"));
        assertTrue(snippets(map).contains("Vehicle No:  LEB-5678"));
        assertEquals(0xff00ff00, map.circles.get(1).strokeColor);
        // the Warehouse place after it has no vehicle near it and stays red
        assertEquals(0xffff0000, map.circles.get(2).strokeColor);

        // Toggling position 1 again drops LEB-5678 and leaves one line; toggling 0 empties the
        // selection, which is refused with a toast.
        convoy(screen, 1);
        tick("tracker.eagle.globaleagletracking.ConvoyService");
        Backend.idleUntil(() -> map.polylines.size() == 1);
        assertTrue(snippets(map).contains("Vehicle No:  LEA-1234"));
        assertFalse(snippets(map).contains("Vehicle No:  LEB-5678"));
        convoy(screen, 0);
        assertEquals("Select at Least One Vehicle", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickingVehiclesAfterTheConvoyScreenStoppedStartsTrackingAgain() throws Exception {
        ListJobsTest.fleet();
        ActivityController<MultiCheckBox> screen = Robolectric.buildActivity(MultiCheckBox.class).setup();
        // Cycling the lifecycle before picking checks that picking alone starts ConvoyService
        // again; the started-services list is cleared so only that start is seen.
        screen.pause().stop().restart().start().resume();
        shadowOf(ListJobsTest.user()).clearStartedServices();
        convoy(screen);
        assertEquals(ConvoyService.class.getName(), shadowOf(ListJobsTest.user()).getNextStartedService().getComponent().getClassName());
        assertTrue(ConvoyService.running);
    }

    @Test
    public void aFleetVehicleThatNeverReportedLeavesTheConvoyDrawn() throws Exception {
        // A vehicle with no coordinates rows goes into the shared vehicles table and is removed in
        // finally, so other tests never see it.
        JSONObject car = new JSONObject().put("DeviceId", "358899051239999").put("vehicleNO", "NEW-1").put("cellNo", "03001234567");
        Backend.start().tables.get("vehicles").add(car);
        try {
            ListJobsTest.fleet();
            // picked too, it has no point to draw
            MultiCheckBox box = convoy(Robolectric.buildActivity(MultiCheckBox.class).setup(), ListJobsTest.user().vehicleNames.indexOf("NEW-1"));
            tick("tracker.eagle.globaleagletracking.ConvoyService");
            Backend.idleUntil(() -> !box.map.polylines.isEmpty());
            assertEquals(1, box.map.polylines.size());
        } finally {
            Backend.server.tables.get("vehicles").remove(car);
        }
    }

    @Test
    public void aConvoyOfTwentyOneVehiclesDrawsEachOneAtEachTick() throws Exception {
        List<JSONObject> cars = new ArrayList<>();
        // Eighteen cars, CAR-10 to CAR-27, are added; together with the fleet's own vehicles and
        // every position from 1 on toggled, 21 vehicles are tracked.
        for (int n = 10; n < 28; n++) {
            cars.add(new JSONObject().put("DeviceId", "3588990512400" + n).put("vehicleNO", "CAR-" + n).put("cellNo", "03001234567"));
        }
        Backend.start().tables.get("vehicles").addAll(cars);
        try {
            ListJobsTest.fleet();
            MultiCheckBox box = convoy(Robolectric.buildActivity(MultiCheckBox.class).setup(), java.util.stream.IntStream.range(1, ListJobsTest.user().vehicleNames.size()).toArray());
            for (int t = 0; t < 2; t++) {
                for (int n = 10; n < 28; n++) {
                    // Each round moves every car 0.01 degrees east, and clearing the polylines
                    // first means the count of 21 comes from this tick alone.
                    fix("3588990512400" + n, 31.3 + n / 100.0, 74.3 + t / 100.0, 20, null);
                }
                box.map.polylines.clear();
                tick("tracker.eagle.globaleagletracking.ConvoyService");
                Backend.idleUntil(() -> box.map.polylines.size() == 21);
                assertEquals(21, box.map.polylines.size());
                assertTrue(snippets(box.map).contains("Vehicle No:  CAR-27"));
            }
        } finally {
            Backend.server.tables.get("vehicles").removeAll(cars);
        }
    }

    @Test
    public void tappingTheLiveMapWithoutARingtoneRestartsTracking() throws Exception {
        ActivityController<LiveTrack> live = liveTrack("358899051234569");
        LiveTrack track = live.get();
        Backend.idleUntil(() -> track.vehicleMarker != null);
        // With no ringtone playing, a map tap must restart GPSService, clear the markers and show
        // the start toast.
        assertNull(track.ringtone);
        GPSService.running = false;
        track.map.mapClickListener.onMapClick(new LatLng(31.5, 74.3));
        assertTrue(GPSService.running);
        assertTrue(track.map.markers.isEmpty());
        assertEquals("Start Tracking", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aConvoyReplyWhileTheServiceIsStoppedStartsIt() throws Exception {
        ListJobsTest.fleet();
        MultiCheckBox box = convoy(Robolectric.buildActivity(MultiCheckBox.class).setup());
        // With the service marked stopped and its earlier start cleared, the reply to a tick must
        // start ConvoyService again.
        ConvoyService.running = false;
        shadowOf(box).clearStartedServices();
        tick("tracker.eagle.globaleagletracking.ConvoyService");
        Backend.idleUntil(() -> ConvoyService.running);
        assertEquals(ConvoyService.class.getName(), shadowOf(box).getNextStartedService().getComponent().getClassName());
    }
}
