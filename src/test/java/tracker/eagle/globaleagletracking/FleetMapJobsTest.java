/*
 * Robolectric tests for the fleet map screen, run after a real log-in through EntryJobsTest and
 * checked against the seeded backend data. open logs in and waits for the first marker load. tick
 * sends the same local broadcast FleetService sends, then waits for the reload it starts. filter
 * drives the filter popup, and titles and counts read back what the map shows. The controller
 * field holds the screen under test, and the static running flags of the three services are shared
 * across tests, so the @After method resets them.
 */
package tracker.eagle.globaleagletracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.maps.model.LatLng;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import app.listeners.DeviceLocation;
import com.google.android.gms.maps.model.Marker;

/** The fleet map after log-in: load, counts, icons, info panel, FleetService ticks, filter, buttons, follow, default page, alarm check. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FleetMapJobsTest {
    /**
     * Set by open and again by tests that rebuild the screen, so pause and resume act on the
     * current FleetMapView.
     */
    ActivityController<FleetMapView> controller;

    @After
    public void stopTicks() {
        // The running flags are static and outlive a test, so without this reset a service started
        // in one test would still be flagged as running in the next.
        FleetService.running = false;
        ConvoyService.running = false;
        GPSService.running = false;
    }

    /**
     * Waits for LogIn to finish before building the map, then waits until markers is non-empty, so
     * callers always start after the first load.
     */
    FleetMapView open(String cellNo, String password) throws Exception {
        LogIn logIn = EntryJobsTest.logInWith(cellNo, password);
        Backend.idleUntil(logIn::isFinishing);
        // Drops the activity LogIn queued on its own shadow, so it does not mix with the intents
        // the map tests read later.
        shadowOf(logIn).clearNextStartedActivities();
        controller = Robolectric.buildActivity(FleetMapView.class).setup();
        FleetMapView map = controller.get();
        Backend.idleUntil(() -> !map.markers.isEmpty());
        return map;
    }

    /**
     * Polls up to seconds × 20 times with a 50 ms real sleep, so 5 seconds gives 100 rounds. Each
     * round idles the main looper, so posted results can land while background work runs. The
     * final assert fails the test if the condition never came true.
     */
    static void await(BooleanSupplier condition, int seconds) throws Exception {
        for (int i = 0; i < seconds * 20 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** What FleetService sends on each tick; waits for the reload it starts. */
    static void tick(FleetMapView map) throws Exception {
        // Kept by reference: the wait below compares identity, so it ends only when the reload
        // assigns a new list, not when the old list is changed in place.
        List old = map.vehicles;
        // The action and the RESULT_CODE extra "LOCAL" are what the map's receiver listens for.
        // The await makes callers see the finished reload, not the request.
        LocalBroadcastManager.getInstance(map).sendBroadcast(new Intent("tracker.eagle.globaleagletracking.FleetService").putExtra("RESULT_CODE", "LOCAL"));
        await(() -> map.vehicles != old, 5);
    }

    /**
     * Titles come out in the order the markers were added to googleMap, which the tests compare
     * against the seeded vehicle order.
     */
    static List<String> titles(FleetMapView map) {
        List<String> out = new ArrayList<>();
        for (Marker marker : map.googleMap.markers) {
            out.add(marker.getTitle());
        }
        return out;
    }

    /**
     * Joined with single spaces in the order moving, parked, idle, off line, disconnected, total.
     * For example, "1 0 0 2 0 3" is one moving, two off line and three in all. All-empty views
     * give five spaces.
     */
    static String counts(FleetMapView map) {
        return map.moveCountView.getText() + " " + map.parkCountView.getText() + " " + map.idleCountView.getText() + " "
                + map.offCountView.getText() + " " + map.disconnectCountView.getText() + " " + map.totalCountView.getText();
    }

    /**
     * Idling after the click runs any work the click posted before the caller asserts.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the filter popup, sets the search text and toggles the given boxes, presses Show, then a tick reloads. */
    static List<String> filter(FleetMapView map, String search, int... boxes) throws Exception {
        // The convoy button opens the filter popup. Its views are reached through the root view of
        // moveCheck, because they live in the popup and not in the activity layout.
        click(map.convoyButton);
        View popup = map.moveCheck.getRootView();
        ((EditText) popup.findViewById(R.id.searchCar)).setText(search);
        for (int box : boxes) {
            ((CheckBox) popup.findViewById(box)).toggle();
        }
        // Pressing Show empties the map at once. Markers return only on the next load, which is
        // why tick follows.
        click(popup.findViewById(R.id.follow));
        assertTrue(map.googleMap.markers.isEmpty());
        tick(map);
        return titles(map);
    }

    /**
     * Posts one fix as JSON with a fixed speed of 30 to the backend's coordinate insert page. The
     * 200 assert fails the test if the insert was refused.
     */
    static void insertFix(String deviceId, String lat, String lng) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://203.0.113.10/html/InsertCoordinates.php").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"DeviceId\":\"" + deviceId + "\",\"Latitude\":\"" + lat + "\",\"Longitude\":\"" + lng + "\",\"Speed\":30}").getBytes());
        }
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void logInShowsTheFleetWithCountsIconsAndATapFillsThePanel() throws Exception {
        FleetMapView map = open("03001234567", "eagle123");
        assertEquals(List.of("LEA-1234", "LEB-5678", "LHR-9012"), titles(map));
        // Two off line vehicles and one moving, out of three.
        assertEquals("1 0 0 2 0 3", counts(map));
        Marker lea = map.googleMap.markers.get(0), leb = map.googleMap.markers.get(1);
        assertEquals("25 Km/h", lea.getSnippet());
        // The marker icons are composed bitmaps. The pixel at (69,19) carries the status colour,
        // and the one at (35,36) comes from the car drawable chosen for the status.
        Bitmap moving = lea.icon.bitmap, offline = leb.icon.bitmap;
        assertEquals(Color.BLUE, moving.getPixel(69, 19));
        assertEquals(Color.BLACK, offline.getPixel(69, 19));
        assertEquals(BitmapFactory.decodeResource(map.getResources(), R.drawable.cargreen).getPixel(16, 16), moving.getPixel(35, 36));
        assertEquals(BitmapFactory.decodeResource(map.getResources(), R.drawable.m_5_gry).getPixel(16, 16), offline.getPixel(35, 36));

        // The listener returns false and fills the info panel from the tapped marker. LEB-5678's
        // last fix was moving at 61 Km/h, but its GPRS shows Offline.
        assertFalse(map.googleMap.markerClickListener.onMarkerClick(leb));
        assertEquals(View.VISIBLE, map.infoView.getVisibility());
        assertEquals("LEB-5678|61 Km/h|Moving|Offline|Connected", map.vehicleNumberView.getText() + "|" + map.speedView.getText()
                + "|" + map.statusView.getText() + "|" + map.gprsView.getText() + "|" + map.gpsView.getText());
        assertTrue(map.distanceView.getText().toString().endsWith(" Km"));
        assertTrue(map.timeView.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // A tap on empty map hides the panel again.
        map.googleMap.mapClickListener.onMapClick(new LatLng(31.5, 74.3));
        assertFalse(map.infoVisible);
    }

    @Test
    public void eachFleetServiceTickShowsTheNewFixAlsoAfterPauseAndResume() throws Exception {
        FleetMapView map = open("03335550000", "fleet789");
        // no fix for a day: off line and disconnected, counted as disconnected (not as off line)
        assertEquals("0 0 0 0 1 1", counts(map));
        // Starts the real FleetService loop, so each reload below comes from its own tick and not
        // from tick(). That is why the wait is 15 seconds.
        Robolectric.buildService(FleetService.class).create().startCommand(0, 1);
        String[][] fixes = {{"33.7", "73.05"}, {"33.71", "73.06"}};
        for (String[] fix : fixes) {
            // Pausing and resuming before each fix checks that the map still takes the service's
            // broadcasts after a resume.
            controller.pause().resume();
            insertFix("358899051234570", fix[0], fix[1]);
            List old = map.vehicles;
            await(() -> map.vehicles != old, 15);
            assertEquals(new LatLng(Double.parseDouble(fix[0]), Double.parseDouble(fix[1])), map.googleMap.markers.get(0).getPosition());
            // A fresh fix at speed 30 turns the disconnected vehicle into a moving one.
            assertEquals("1 0 0 0 0 1", counts(map));
        }
        controller.pause();
        // Ends the loop started above, so no tick outlives the test.
        FleetService.running = false;
    }

    @Test
    public void fleetServiceTickReturnsAndHandsTheNextTickOn() throws Exception {
        FleetService service = Robolectric.buildService(FleetService.class).create().get();
        FleetService.running = true;
        // One runTrackingLoop call must return while running is still true, as
        // TrackJobsTest.tickReturns checks.
        assertTrue(TrackJobsTest.tickReturns(service::runTrackingLoop));
    }

    @Test
    public void filterBoxesAndSearchTextLimitTheMarkersFromTheNextLoad() throws Exception {
        FleetMapView map = open("03001234567", "eagle123");
        // LEB-5678's last fix was moving, but it is off line
        assertEquals(List.of("LEA-1234"), filter(map, "", R.id.checkMove));
        // The search "leb" matches LEB-5678 despite the case difference. After this load
        // statusFilters is empty.
        assertEquals(List.of("LEB-5678"), filter(map, "leb"));
        assertTrue(map.statusFilters.isEmpty());
    }

    @Test
    public void offlineBoxKeepsConnectedOfflineVehiclesDisconnectedBoxOnlyDisconnectedOnesAndBoxesStayTicked() throws Exception {
        FleetMapView map = open("03001234567", "eagle123");
        // Both off line vehicles pass the Offline box.
        assertEquals(List.of("LEB-5678", "LHR-9012"), filter(map, "", R.id.checkOffline));
        // the popup opens with Offline ticked: toggling unticks it
        assertEquals(List.of(), filter(map, "", R.id.checkOffline, R.id.checkDisconnect));
        // Only Disconnected is left ticked, and no seeded vehicle is disconnected, so the load is
        // empty.
        assertEquals(List.of("Disconnected"), map.statusFilters);
    }

    @Test
    public void refreshRouteTrafficAndSatelliteButtons() throws Exception {
        FleetMapView map = open("03001234567", "eagle123");
        // Refresh clears the markers and blanks all six counts. The next tick brings all three
        // back.
        click(map.refreshButton);
        assertTrue(map.googleMap.markers.isEmpty());
        assertEquals("     ", counts(map));
        tick(map);
        assertEquals(3, map.googleMap.markers.size());
        click(map.routeButton);
        // The seeded data gives no route, so only the toast appears.
        assertEquals(" Route Not Found!.... ", ShadowToast.getTextOfLatestToast());
        click(map.trafficButton);
        assertTrue(map.googleMap.isTrafficEnabled());
        click(map.trafficButton);
        assertFalse(map.googleMap.isTrafficEnabled());
        // The satellite button toggles the map type between 4 and 1.
        click(map.satelliteButton);
        assertEquals(4, map.googleMap.getMapType());
        click(map.satelliteButton);
        assertEquals(1, map.googleMap.getMapType());
    }

    @Test
    public void followOpensTheVehicleMapOfTheTappedVehicleWithItsExtras() throws Exception {
        FleetMapView map = open("03001234567", "eagle123");
        // With no vehicle tapped yet, Follow starts nothing.
        click(map.followButton);
        assertNull(shadowOf(map).getNextStartedActivity());
        map.googleMap.markerClickListener.onMarkerClick(map.googleMap.markers.get(1));
        click(map.followButton);
        Intent next = shadowOf(map).getNextStartedActivity();
        assertEquals(MapsActivityOther.class.getName(), next.getComponent().getClassName());
        Bundle extras = next.getExtras();
        // Every extra comes from the tapped vehicle, the second marker, LEB-5678: device id,
        // plate, device type, cell number and its three command strings.
        assertEquals("358899051234568 LEB-5678 5 03111234568 gprs123456 stop123456 nostockade123456",
                extras.getString("DeviceId") + " " + extras.getString("carNo") + " " + extras.getString("DeviceType") + " "
                + extras.getString("cellNo") + " " + extras.getString("gprscommand") + " " + extras.getString("engineStop") + " "
                + extras.getString("cancelGeoFence"));
        // The fleet map closes itself once the vehicle map is opened.
        assertTrue(map.isFinishing());
    }

    @Test
    public void defaultPageBoxMakesSplashOpenTheFleetMap() throws Exception {
        FleetMapView map = open("03001234567", "eagle123");
        click(map.defaultPageCheck);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Splash moves on only after its delay, so five minutes of looper time are run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(FleetMapView.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A newly built fleet map shows the box ticked, so the choice is stored and not just kept
        // on the screen.
        assertTrue(Robolectric.buildActivity(FleetMapView.class).setup().get().defaultPageCheck.isChecked());
    }

    @Test
    public void withTheFleetMapAsFirstPageConvoyAndHudFollowThePickedVehicles() throws Exception {
        open("03001234567", "eagle123");
        // Picks two vehicles in the convoy screen. box.status then holds their device ids, joined
        // by a comma.
        MultiCheckBox box = TrackJobsTest.convoy(Robolectric.buildActivity(MultiCheckBox.class).setup(), 2);
        assertEquals(List.of("LEA-1234", "LEB-5678", "LHR-9012"), List.of(((MultiSelectionSpinner) box.findViewById(R.id.mySpinner)).items));
        assertEquals("358899051234567,358899051234569", box.status);
        assertEquals("03217654321", EntryJobsTest.user().cellNoMap.get("LHR-9012"));
        TrackJobsTest.tick("tracker.eagle.globaleagletracking.ConvoyService");
        // One ConvoyService tick must draw one polyline per picked vehicle.
        Backend.idleUntil(() -> box.map.polylines.size() == 2);
        HUDActivity hud = Robolectric.buildActivity(HUDActivity.class).setup().get();
        ArrayAdapter adapter = (ArrayAdapter) hud.deviceSpinner.getAdapter();
        int pos = adapter.getPosition("LEB-5678");
        // The item listener is called directly with the position of LEB-5678, which makes it the
        // user's current device.
        hud.deviceSpinner.getOnItemSelectedListener().onItemSelected(hud.deviceSpinner, adapter.getView(pos, null, hud.deviceSpinner), pos, pos);
        assertEquals("358899051234568", EntryJobsTest.user().deviceId);
        click(hud.findViewById(R.id.start_tracking));
        VehicleMapJobsTest.tick();
        Backend.idleUntil(() -> !hud.devices.isEmpty());
        // After tracking starts and one tick loads fixes, the speed view shows the speed of the
        // last fix in devices.
        assertEquals(((DeviceLocation) hud.devices.get(hud.devices.size() - 1)).speed, hud.speedView.getText().toString());
    }

    @Test
    public void alarmCheckRunsEveryMinuteWhileAnAlarmSettingIsOnAndIsCancelledOtherwise() throws Exception {
        FleetMapView map = open("03001234567", "eagle123");
        ShadowAlarmManager alarms = shadowOf(map.getSystemService(AlarmManager.class));
        // Opening the map as this account schedules a repeating check every 60000 ms, which is one
        // minute.
        assertEquals(60000, alarms.peekNextScheduledAlarm().getIntervalMs());
        // AlertChk is rewritten, and the screen is rebuilt so that onCreate reads the new value.
        EntryJobsTest.prefs().edit().putString("AlertChk", "").commit();
        controller = Robolectric.buildActivity(FleetMapView.class).setup();
        FleetMapView again = controller.get();
        Backend.idleUntil(() -> !again.markers.isEmpty());
        // With that setting the reopened map leaves no scheduled alarm, so it cancels the earlier
        // one instead of only skipping it.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
