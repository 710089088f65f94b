/*
 * Drives the vehicle live map end to end under Robolectric. Each test logs in, opens the fleet
 * list and taps a row to start MapsActivityOther, then works its buttons, dialogs, popups and map
 * listeners. It checks the results in the Backend server's request log and tables, in the last SMS
 * sent and in the shapes drawn on the map. A device tick is faked by sending the GPSService
 * broadcast, and a device reply by building an incoming SMS broadcast. Statics on GPSService and
 * MapsActivityOther live on between tests, so they are put back after each one.
 */
package tracker.eagle.globaleagletracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.listeners.DeviceLocation;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.io.ByteArrayOutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The vehicle live map (opened from a fleet-list row), its device controls, and the HUD and speed screens. */
@RunWith(RobolectricTestRunner.class)
public class VehicleMapJobsTest {

    /**
     * The Robolectric application object is the app's UserVo, so login fields set on it are what
     * the activities read.
     */
    static UserVo user() {
        return (UserVo) RuntimeEnvironment.getApplication();
    }


    /** Logged in as 03001234567: the fleet list, then a tap on the vehicle's row. */
    static MapsActivityOther open(int row) throws Exception {
        Backend.start();
        user().cellNo = "03001234567";
        user().userId = "1";
        user().parentId = "1";
        TMOtherList list = Robolectric.buildActivity(TMOtherList.class).setup().get();
        // The fleet list fills asynchronously, and the test waits for its three rows before
        // touching the ListView.
        Backend.idleUntil(() -> list.itemList.size() == 3);
        ListView lv = list.mainListView;
        // A ListView makes child rows only when it is laid out, so without this measure and layout
        // getChildAt(row) gives null and the click fails.
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 4000);
        lv.getChildAt(row).findViewById(R.id.lineItem).performClick();
        // Builds the map from the intent the row click started, so it gets that row's extras, such
        // as the device id asserted later.
        MapsActivityOther map = Robolectric.buildActivity(MapsActivityOther.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Returns only once the vehicle marker and the customer areas are loaded; tests that read
        // them sooner would see null.
        Backend.idleUntil(() -> map.marker != null && map.customersAreas != null);
        return map;
    }

    static void click(View v) {
        v.performClick();
        // Idles the main looper so the work the click posted, such as dialogs, toasts and popups,
        // runs before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void answer(int button) {
        // Acts on whichever AlertDialog was shown last, so call it right after the click that
        // opens the dialog.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(button));
    }

    /** GPSService's tick, on the bus it sends on. */
    static void tick() {
        // Goes through LocalBroadcastManager, not the app context, because the map listens on that
        // local bus; RESULT_CODE "LOCAL" is the extra the tick carries.
        LocalBroadcastManager.getInstance(user()).sendBroadcast(new Intent("com.example.cardrivetracker.GPSService").putExtra("RESULT_CODE", "LOCAL"));
    }

    static String lastRequest(String page) throws Exception {
        // Waits until at least one request starts with the prefix, so it never returns null.
        Backend.idleUntil(() -> Backend.server.requests.stream().anyMatch(r -> r.startsWith(page)));
        String last = null;
        // Keeps the latest match: with requests [a?x, b, a?y] and prefix "a", the loop ends on
        // a?y.
        for (String r : Backend.server.requests) {
            last = r.startsWith(page) ? r : last;
        }
        return last;
    }

    static JSONObject vehicle(String deviceId) {
        // The table rows are live JSON objects, so repeated calls see server-side updates. An
        // unknown device id makes get() throw NoSuchElementException.
        return Backend.server.tables.get("vehicles").stream().filter(v -> v.optString("DeviceId").equals(deviceId)).findFirst().get();
    }

    static String sms() {
        // Uses the last text the SmsManager shadow recorded; if no SMS was sent, p is null and
        // this throws.
        org.robolectric.shadows.ShadowSmsManager.TextSmsParams p = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        // Joins address and text as "number:text" so a single assertEquals checks both.
        return p.getDestinationAddress() + ":" + p.getText();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Returns the last marker whose tag is of the given class, or null. Untagged markers never
     * match, since isInstance(null) is false.
     */
    static Marker markerTagged(MapsActivityOther map, Class<?> tag) {
        Marker found = null;
        for (Marker m : map.googleMap.markers) {
            found = tag.isInstance(m.getTag()) ? m : found;
        }
        return found;
    }

    /** An SMS as the phone delivers it (3GPP SMS-DELIVER PDU). */
    static void smsFrom(String from, String body) throws Exception {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // Drops the leading '+', so "+923111234567" gives the twelve digits written below.
        String digits = from.substring(1);
        pdu.write(0);
        pdu.write(4);
        // The address length is written as a count of digits, not bytes.
        pdu.write(digits.length());
        pdu.write(0x91);
        // Packs digits two to a byte with the later digit in the high nibble: "92" gives 0x29. An
        // odd last digit takes 15 in the high nibble as filler.
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(((i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 15) << 4) | (digits.charAt(i) - '0'));
        }
        byte[] rest = {0, 0, 0x62, 0x21, 0x51, (byte) 0x80, 0, 0, 0};
        pdu.write(rest, 0, rest.length);
        // Packs the body into GSM 7-bit form, the user data of the PDU.
        byte[] text = com.android.internal.telephony.GsmAlphabet.stringToGsm7BitPacked(body);
        pdu.write(text, 0, text.length);
        // Sent on the app context, not the local bus, because the app receives SMS through a
        // normal receiver for SMS_RECEIVED with the "pdus" and "format" extras.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp"));
        // Lets the receiver run, so the reply is stored before the test sends a tick.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopService() {
        // These statics outlive a test. Without this reset the next test would start with the
        // service marked running, a 50 ms interval or a leftover SMS body.
        GPSService.running = false;
        GPSService.intervalMs = 10000;
        MapsActivityOther.smsBody = "";
    }

    @Test
    public void rowOpensTheMapWithSpeedColouredTrackStopsPlacesAndTexts() throws Exception {
        // Setting Route to "Route" before the map opens makes the track draw as several
        // speed-coloured lines; without it one line of colour 0 is drawn (see the plain route
        // test).
        RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", 0).edit().putString("Route", "Route").commit();
        MapsActivityOther map = open(0);
        assertEquals("358899051234567", map.dashboardDeviceId);
        Set<Integer> colours = new HashSet<>();
        for (Polyline p : map.googleMap.polylines) {
            colours.add(p.color);
        }
        // More than one distinct colour shows that the segments differ by speed.
        assertTrue(colours.toString(), colours.size() > 1);
        // Exactly two stops are found in the seeded track, and the first gets a "Stop#1 Duration
        // :" marker.
        assertEquals(2, map.stopList.size());
        assertTrue(map.googleMap.markers.stream().anyMatch(m -> String.valueOf(m.getTitle()).startsWith("Stop#1 Duration :")));
        assertNotNull(markerTagged(map, DeviceLocation.class));
        assertTrue(map.googleMap.circles.size() >= 2);
        assertTrue(map.marker.getTitle(), map.marker.getTitle().contains("Km/h"));
        // Needs digits on both sides of the point and one space before Km, as in "12.34 Km".
        assertTrue(map.totalDistanceText.getText().toString(), map.totalDistanceText.getText().toString().matches("\\d+\\.\\d+ Km"));
        assertTrue(map.gsmText.getText().toString().startsWith("GSM "));
    }

    @Test
    public void ticksFetchNewPointsAndTheLastDayDistance() throws Exception {
        MapsActivityOther map = open(0);
        int held = map.locations.size();
        // A 50 ms interval makes the started service tick fast enough for the wait below.
        GPSService.intervalMs = 50;
        Robolectric.buildService(GPSService.class).create().startCommand(0, 1);
        Backend.idleUntil(() -> map.locations.size() > held);
        // The offset equals the points already held, so only newer ones are asked for. With 5
        // held, the request ends "offset=5".
        assertTrue(Backend.server.requests.contains("getCoordinates.php?deviceId=358899051234567&tDate=&limit=1&offset=" + held));
        // Two spaces before Km, and a first digit of 1 to 9, so the last-day distance is not zero.
        assertTrue(map.lastDayDistance.getText().toString(), map.lastDayDistance.getText().toString().matches("[1-9][\\d.]*  Km"));
    }

    @Test
    public void gprsLockPostsTheCommandAndTheButtonShowsTheLockState() throws Exception {
        MapsActivityOther map = open(0);
        click(map.startTracking);
        // The positive button sends the GPRS lock, which posts an AddCommand and sets the
        // vehicle's keywords to "jt".
        answer(DialogInterface.BUTTON_POSITIVE);
        lastRequest("AddCommand.php");
        Backend.idleUntil(() -> "jt".equals(vehicle("358899051234567").optString("keywords")));
        // The live commands table is read again at each assert, so the later assert sees the
        // UnBlock row added after this point.
        List<JSONObject> commands = Backend.server.tables.get("commands");
        assertEquals("Block", commands.get(commands.size() - 1).optString("CommandType"));
        // The map learns the new lock state only on a tick, and then the button offers the unlock.
        tick();
        Backend.idleUntil(() -> map.isLocked);
        assertEquals("GPRS Unlock", map.startTracking.getText().toString());
        click(map.startTracking);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Unlocking changes the keywords to "kt" and adds an UnBlock command.
        Backend.idleUntil(() -> "kt".equals(vehicle("358899051234567").optString("keywords")));
        assertEquals("UnBlock", commands.get(commands.size() - 1).optString("CommandType"));
    }

    @Test
    public void gprsLockAndGeofenceThatCannotReachTheServerShowTheError() throws Exception {
        MapsActivityOther map = open(0);
        // Inside this block the backend refuses connections, so every post fails.
        Backend.unreachable(() -> {
            click(map.startTracking);
            answer(DialogInterface.BUTTON_POSITIVE);
            int shown = ShadowToast.shownToastCount();
            // Waits for the error toast of the failed lock post.
            Backend.idleUntil(() -> ShadowToast.shownToastCount() > shown);
            // The geofence needs tracking stopped first, hence the suspend click before the fence
            // button.
            click(map.suspendButton);
            click(map.geoFenceButton);
            int before = ShadowToast.shownToastCount();
            map.googleMap.infoWindowClickListener.onInfoWindowClick(map.firstCorner);
            // the SMS's two toasts, then the post's
            Backend.idleUntil(() -> ShadowToast.shownToastCount() > before + 2);
        });
        // No success toast appears, and the refused post shows its connection error as a toast.
        assertFalse(ShadowToast.showedToast("Data sent"));
        assertTrue(ShadowToast.showedToast("------------web on post error---------Connection refused"));
    }

    @Test
    public void smsLockAndResumeGoToTheDeviceSim() throws Exception {
        MapsActivityOther map = open(0);
        click(map.stopStatus);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The lock goes by SMS to the vehicle's SIM number, not to the backend.
        assertEquals("03111234567:stop123456", sms());
        click(map.removeDB);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("03111234567:resume123456", sms());
    }

    @Test
    public void deviceSmsReplyUpdatesTheLockButtonOnTheNextTick() throws Exception {
        MapsActivityOther map = open(0);
        // A reply from the device's number is stored, but the buttons change only on the next
        // tick.
        smsFrom("+923111234567", "Stop engine Succeed");
        tick();
        shadowOf(Looper.getMainLooper()).idle();
        // After "Stop engine Succeed" the button reads "SMS Lock" and the unlock is not shown; a
        // "Resume engine Succeed" reply shows it.
        assertEquals("SMS Lock", map.stopStatus.getText().toString());
        assertFalse(map.unlockShown);
        smsFrom("+923111234567", "Resume engine Succeed");
        tick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.unlockShown);
        smsFrom("+923111234567", "admin ok!");
        tick();
        shadowOf(Looper.getMainLooper()).idle();
        // Any other reply text is shown as a toast as it stands.
        assertEquals("admin ok!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void geofenceIsDrawnThenSavedAndRemovedOnTheBackendAndBySms() throws Exception {
        MapsActivityOther map = open(0);
        // Tracking must be stopped before a fence can be drawn.
        click(map.suspendButton);
        click(map.geoFenceButton);
        // A new fence is one polygon whose first corner marker is tagged "save"; its info window
        // saves the fence.
        assertEquals("save", map.firstCorner.getTag());
        assertEquals(1, map.googleMap.polygons.size());
        map.googleMap.infoWindowClickListener.onInfoWindowClick(map.firstCorner);
        // Saving texts the device and also stores fenceOrigin in NE and fenceSize in SW on the
        // vehicle's row.
        assertEquals("03111234567:stockade123456", sms());
        Backend.idleUntil(() -> !vehicle("358899051234567").optString("NE").isEmpty());
        assertEquals(map.fenceOrigin, vehicle("358899051234567").optString("NE"));
        assertEquals(map.fenceSize, vehicle("358899051234567").optString("SW"));
        LatLng saved = map.firstCorner.getPosition();
        // Resuming tracking and ticking reloads the fence from the backend. On redraw the saved
        // first corner sits at the third corner, and the first corner is tagged "remove".
        click(map.suspendButton);
        tick();
        Backend.idleUntil(() -> map.googleMap.polygons.size() == 1 && saved.equals(map.thirdCorner.getPosition()));
        assertEquals(saved, map.thirdCorner.getPosition());
        assertEquals("remove", map.firstCorner.getTag());
        map.googleMap.infoWindowClickListener.onInfoWindowClick(map.firstCorner);
        // Removing texts the device and empties NE and SW on the backend.
        assertEquals("03111234567:nostockade123456", sms());
        Backend.idleUntil(() -> vehicle("358899051234567").optString("NE").isEmpty());
        assertEquals("", vehicle("358899051234567").optString("SW"));
    }

    @Test
    public void placesAreAddedByATapThenRenamedAndDeleted() throws Exception {
        MapsActivityOther map = open(0);
        View start = map.findViewById(R.id.show_hide);
        // The show_hide button turns on add-place mode: it then reads "Stop" and the bottom panel
        // is hidden.
        click(start);
        assertEquals("Stop", ((TextView) start).getText().toString());
        assertEquals(View.GONE, map.hideBottomLayout.getVisibility());
        List<JSONObject> places = Backend.server.tables.get("markers");
        int before = places.size();
        map.googleMap.mapClickListener.onMapClick(new LatLng(31.6, 74.4));
        map.googleMap.mapClickListener.onMapClick(new LatLng(31.61, 74.41));
        // Both taps are posted and stored in tap order, each one also kept in the local markerDb.
        Backend.idleUntil(() -> places.size() == before + 2);
        // two quick taps store both places
        assertEquals("31.6", places.get(before).optString("lat"));
        assertEquals("31.61", places.get(before + 1).optString("lat"));
        assertEquals(2, map.markerDb.places().size());
        DeviceLocation place = (DeviceLocation) markerTagged(map, DeviceLocation.class).getTag();
        // A place marker's info window opens a popup whose text field and send button rename it on
        // the backend.
        map.googleMap.infoWindowClickListener.onInfoWindowClick(markerTagged(map, DeviceLocation.class));
        ((EditText) popup().getContentView().findViewById(R.id.msgtext)).setText("Main Office");
        click(popup().getContentView().findViewById(R.id.msgSend));
        JSONObject row = Backend.server.tables.get("markers").stream().filter(m -> m.optInt("id") == place.id).findFirst().get();
        Backend.idleUntil(() -> row.optString("name").equals("Main Office"));
        assertEquals("Main Office", row.optString("name"));
        map.googleMap.infoWindowClickListener.onInfoWindowClick(markerTagged(map, DeviceLocation.class));
        // The same popup's delete button removes the place's backend row.
        click(popup().getContentView().findViewById(R.id.msgDelete));
        Backend.idleUntil(() -> !Backend.server.tables.get("markers").contains(row));
        assertFalse(Backend.server.tables.get("markers").contains(row));
        // A second click leaves add mode and shows the bottom panel again.
        click(start);
        assertEquals(View.VISIBLE, map.hideBottomLayout.getVisibility());
    }

    @Test
    public void messagesGoToTheVehicleOrToAll() throws Exception {
        MapsActivityOther map = open(0);
        click(map.smsButton);
        ((EditText) popup().getContentView().findViewById(R.id.msgtext)).setText("Come back");
        ((android.widget.CheckBox) popup().getContentView().findViewById(R.id.checkBox)).setChecked(true);
        click(popup().getContentView().findViewById(R.id.msgSend));
        Backend.idleUntil(() -> vehicle("358899051234567").has("userMsg"));
        assertEquals("Come back", vehicle("358899051234567").optString("userMsg"));
        assertFalse(vehicle("358899051234568").has("userMsg"));
        click(map.smsButton);
        ((EditText) popup().getContentView().findViewById(R.id.msgtext)).setText("All stop");
        click(popup().getContentView().findViewById(R.id.msgSend));
        // With it off, the message goes to all vehicles under parent id 1, with the space encoded
        // as "+".
        assertEquals("updateuserMsg.php?userMsg=All+stop&pId=1", lastRequest("updateuserMsg.php?userMsg=All"));
    }

    @Test
    public void monitorAndAdminCommandsAreTextedToTheDeviceSim() throws Exception {
        MapsActivityOther map = open(0);
        click(map.phoneButton);
        click(popup().getContentView().findViewById(R.id.Monitor));
        // Monitor texts the device's SIM at once, without a dialog.
        assertEquals("03111234567:Monitor123456", sms());
        click(map.phoneButton);
        ((EditText) popup().getContentView().findViewById(R.id.msgtext)).setText("03001112222,03003334444");
        int toasts = ShadowToast.shownToastCount();
        click(popup().getContentView().findViewById(R.id.Admin));
        // Two admin numbers give two toasts, and the last SMS ends with the second number.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("03111234567:admin123456 03003334444", sms());
    }

    @Test
    public void navigationLinkTrafficSatelliteRefreshAndPanel() throws Exception {
        MapsActivityOther map = open(0);
        click(map.navigationLive);
        // With no app able to open an https VIEW intent, the navigation button starts nothing.
        assertNull(shadowOf(map).getNextStartedActivity());
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "Maps");
        // Registers a maps activity with an https VIEW filter so the next click can resolve its
        // intent.
        shadowOf(map.getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(map.getPackageManager()).addIntentFilterForActivity(maps, filter);
        // endIndex is static, so it is set to 0 here to make the link start at the first stop.
        MapsActivityOther.endIndex = 0;
        click(map.navigationLive);
        String link = shadowOf(map).getNextStartedActivity().getDataString();
        DeviceLocation first = map.stopList.get(0);
        assertTrue(link, link.startsWith("https://www.google.com/maps/dir/?api=1&origin=" + first.latitude + "," + first.longitude + "&destination="));
        click(map.navigationLive);
        // The next click finds no further stop and shows a toast.
        assertEquals("No Sale Point Found!", ShadowToast.getTextOfLatestToast());
        click(map.btnTraffic);
        assertTrue(map.googleMap.isTrafficEnabled());
        click(map.btnFence);
        // Each click on btnFence toggles between map type 4 (hybrid) and 1 (normal), as GoogleMap
        // numbers them.
        assertEquals(4, map.googleMap.getMapType());
        click(map.btnFence);
        assertEquals(1, map.googleMap.getMapType());
        GPSService.running = false;
        // Refresh restarts GPSService and clears every marker from the map.
        click(map.refresh);
        assertTrue(GPSService.running);
        assertTrue(map.googleMap.markers.isEmpty());
    }

    @Test
    public void switchingTheVehicleTracksTheOtherDevice() throws Exception {
        MapsActivityOther map = open(0);
        ArrayAdapter adapter = (ArrayAdapter) map.deviceSpinner.getAdapter();
        assertEquals("LEA-1234", adapter.getItem(0));
        int pos = adapter.getPosition("LEB-5678");
        // Calls the spinner's listener directly, as a user pick would, to switch to the second
        // vehicle.
        map.deviceSpinner.getOnItemSelectedListener().onItemSelected(map.deviceSpinner, adapter.getView(pos, null, map.deviceSpinner), pos, pos);
        tick();
        // The first tick after a switch fetches the new device from offset 0, since nothing is
        // held for it yet.
        assertEquals("getCoordinates.php?deviceId=358899051234568&tDate=&limit=1&offset=0", lastRequest("getCoordinates.php?deviceId=358899051234568"));
        Backend.idleUntil(() -> !map.locations.isEmpty());
        assertEquals(31.4697, map.locations.get(0).latitude, 0.1);
        click(map.stopStatus);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Later SMS commands go to the newly chosen vehicle's SIM number.
        assertEquals("03111234568:stop123456", sms());
    }

    @Test
    public void hudFromTheDrawerShowsTheChosenVehiclesSpeedUntilStop() throws Exception {
        MapsActivityOther map = open(0);
        // Drawer item 9 starts HUDActivity.
        map.drawerList.performItemClick(null, 9, 9);
        HUDActivity hud = Robolectric.buildActivity(HUDActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
        ArrayAdapter adapter = (ArrayAdapter) hud.deviceSpinner.getAdapter();
        int pos = adapter.getPosition("LEB-5678");
        hud.deviceSpinner.getOnItemSelectedListener().onItemSelected(hud.deviceSpinner, adapter.getView(pos, null, hud.deviceSpinner), pos, pos);
        TextView start = hud.findViewById(R.id.start_tracking);
        click(start);
        assertTrue(GPSService.running);
        tick();
        Backend.idleUntil(() -> !hud.devices.isEmpty());
        // The HUD fetches ten points per tick, where the map fetches one.
        assertEquals("getCoordinates.php?deviceId=358899051234568&tDate=&limit=10&offset=0", lastRequest("getCoordinates.php?deviceId=358899051234568"));
        // The speed shown is that of the last point fetched.
        assertEquals(((DeviceLocation) hud.devices.get(hud.devices.size() - 1)).speed, hud.speedView.getText().toString());
        click(start);
        assertFalse(GPSService.running);
        assertEquals("Start", start.getText().toString());
    }

    @Test
    public void speedScreenShowsTheChosenVehiclesSpeedUntilStop() throws Exception {
        // Opens the map only to log in and start the backend, as SpeedActivity is built on its
        // own.
        open(0);
        SpeedActivity speed = Robolectric.buildActivity(SpeedActivity.class).setup().get();
        ArrayAdapter adapter = (ArrayAdapter) speed.deviceSpinner.getAdapter();
        int pos = adapter.getPosition("LEB-5678");
        speed.deviceSpinner.getOnItemSelectedListener().onItemSelected(speed.deviceSpinner, adapter.getView(pos, null, speed.deviceSpinner), pos, pos);
        TextView start = speed.findViewById(R.id.start_tracking);
        click(start);
        tick();
        Backend.idleUntil(() -> !speed.deviceList.isEmpty());
        assertTrue(speed.speedView.getText().toString().endsWith("Km/h"));
        click(start);
        assertFalse(GPSService.running);
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void plainRouteSettingDrawsOneUncolouredLineAndVehicleInfoWindowToggles() throws Exception {
        MapsActivityOther map = open(0);
        // Without the Route preference a single line of colour 0 is drawn.
        assertEquals(1, map.googleMap.polylines.size());
        assertEquals(0, map.googleMap.polylines.get(0).color);
        boolean shown = MapsActivityOther.infoWindowVisible;
        // Clicking the vehicle marker's info window flips the static infoWindowVisible and shows
        // or hides the window.
        map.googleMap.infoWindowClickListener.onInfoWindowClick(map.marker);
        assertEquals(!shown, MapsActivityOther.infoWindowVisible);
        assertEquals(!shown, map.marker.infoWindowShown);
        // The static is set to true afterwards so later tests start with it shown.
        MapsActivityOther.infoWindowVisible = true;
    }

    @Test
    public void aPlaceTheTrackPassesIsRedrawnGreen() throws Exception {
        MapsActivityOther map = open(0);
        click(map.findViewById(R.id.show_hide));
        DeviceLocation point = map.locations.get(2);
        List<JSONObject> places = Backend.server.tables.get("markers");
        int before = places.size();
        // A place put exactly on a track point counts as passed.
        map.googleMap.mapClickListener.onMapClick(new LatLng(point.latitude, point.longitude));
        Backend.idleUntil(() -> places.size() == before + 1);
        // a later place that the track doesn't pass stays red
        LatLng away = new LatLng(31.62, 74.42);
        map.googleMap.mapClickListener.onMapClick(away);
        Backend.idleUntil(() -> places.size() == before + 2);
        tick();
        // After a tick, a passed place's circle turns green and its marker takes the customerShop
        // title.
        Backend.idleUntil(() -> map.googleMap.circles.stream().anyMatch(c -> c.strokeColor == Color.GREEN));
        assertTrue(map.googleMap.markers.stream().anyMatch(m -> String.valueOf(m.getTitle()).equals(map.getString(R.string.customerShop))));
        // The place off the track keeps exactly one circle, and that circle is still red.
        assertEquals(java.util.Arrays.asList(Color.RED), map.googleMap.circles.stream().filter(c -> c.getCenter().equals(away)).map(c -> c.strokeColor).collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void smsFromAnotherNumberIsIgnoredAndTheLockDialogWaitsForResume() throws Exception {
        MapsActivityOther map = open(0);
        smsFrom("+923009999999", "Stop engine Succeed");
        // A reply from any number but the device's is not stored.
        assertEquals("", MapsActivityOther.smsBody);
        click(map.stopStatus);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Clears the last dialog so the null check below really shows that no new dialog opened.
        ShadowAlertDialog.reset();
        click(map.stopStatus);
        // While a lock is pending, clicking lock again opens no dialog; it opens again only after
        // a resume is sent.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        click(map.removeDB);
        answer(DialogInterface.BUTTON_POSITIVE);
        click(map.stopStatus);
        assertEquals("Lock the engine?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void geofenceNeedsTrackingStoppedAndPlacesNeedAddMode() throws Exception {
        MapsActivityOther map = open(0);
        click(map.geoFenceButton);
        // Without a stop first, the fence button only shows this toast.
        assertEquals("Please stop tracking first", ShadowToast.getTextOfLatestToast());
        int before = Backend.server.tables.get("markers").size();
        // Outside add-place mode a map tap stores nothing, either on the backend or locally.
        map.googleMap.mapClickListener.onMapClick(new LatLng(31.6, 74.4));
        assertEquals(before, Backend.server.tables.get("markers").size());
        assertTrue(map.markerDb.places().isEmpty());
    }
}
