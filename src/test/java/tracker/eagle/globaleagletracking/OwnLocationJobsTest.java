/*
 * Exercises the phone's own-location screens against the Backend's server tables and its google
 * request log, feeding GPS fixes through the LocationManager shadow. Each test first calls phone()
 * to start the Backend and grant permissions, then builds an activity and waits with
 * Backend.idleUntil for its map or server rows. fix() pushes positions and advances the main
 * looper's clock before each one. posted() counts this device's rows in the shared coordinates
 * table, so tests compare it with a count taken beforehand rather than with zero. Dialog and
 * started-intent shadows check the paths that send the user to location settings or the Maps app.
 */
package tracker.eagle.globaleagletracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.LatLng;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.maps.model.Polyline;

/** Mine track, own-route map, nearby places and directions; the phone's fixes come through the platform's location shadow. */
@RunWith(RobolectricTestRunner.class)
public class OwnLocationJobsTest {
    static {
        // Set in a static initializer so the property is already in place when Robolectric builds
        // any activity of this class; it makes spinner selections go through the real selection
        // path.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    /**
     * Device id the telephony shadow reports; posted() matches server rows against it, and the
     * screens must show it verbatim.
     */
    static final String IMEI = "356938035643809";

    /** A phone that granted location and phone-state access, with the stand-ins running. */
    static UserVo phone() throws Exception {
        // The Backend is started before any screen is built. The application object is the app's
        // UserVo, so tests can set fields such as userType and cellNo on it directly.
        Backend.start();
        UserVo user = (UserVo) RuntimeEnvironment.getApplication();
        shadowOf(user).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        shadowOf(user.getSystemService(TelephonyManager.class)).setImei(IMEI);
        return user;
    }

    static LocationManager locations() {
        return RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
    }

    /** A GPS fix eleven seconds after the last one. */
    static void fix(double lat, double lng) {
        // Each fix comes eleven seconds of looper time after the previous one, and its
        // elapsed-realtime stamp is read after that advance, so consecutive fixes carry increasing
        // stamps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // simulateLocation hands the fix to the registered listeners; the idle that follows runs
        // whatever they posted to the main thread.
        shadowOf(locations()).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int posted() {
        int n = 0;
        // Counts rows, not distinct positions, so the same fix posted twice counts twice; rows of
        // other devices are skipped.
        for (JSONObject row : Backend.server.tables.get("coordinates")) {
            n += IMEI.equals(row.optString("DeviceId")) ? 1 : 0;
        }
        return n;
    }

    static void clickPositive() {
        // Clicks the positive button of the most recently shown alert dialog, then idles so
        // effects of the click, such as a started activity, are recorded before the caller checks
        // them.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mineTrack() throws Exception {
        phone();
        int before = posted();
        LMapsActivity mine = Robolectric.buildActivity(LMapsActivity.class).setup().get();
        // Waits for the asynchronously created map to be assigned before any fix is sent.
        Backend.idleUntil(() -> mine.map != null);
        fix(31.52, 74.35);
        fix(31.53, 74.35);
        fix(31.54, 74.35);
        // Each of the three fixes must end up as one server row for this device.
        Backend.idleUntil(() -> posted() == before + 3);
        // The newest polyline holds the whole route: all three points, drawn in red.
        Polyline route = mine.map.polylines.get(mine.map.polylines.size() - 1);
        assertEquals(3, route.getPoints().size());
        assertEquals(0xffff0000, route.color);
        assertEquals(new LatLng(31.54, 74.35), mine.map.cameraPosition.target);
        // Worked number: the route spans 0.02 degrees of latitude at a fixed longitude, about
        // 111.2 km per degree, so 0.02 × 111.2 ≈ 2.22 km.
        assertEquals("Total Route : 2.22", mine.distanceView.getText().toString());
        assertEquals(IMEI, mine.deviceIdView.getText().toString());
        // opened again, the screen shows the route the backend stored
        LMapsActivity again = Robolectric.buildActivity(LMapsActivity.class).setup().get();
        // The second screen loads every stored row of this device, including rows from earlier
        // tests. It therefore waits for before + 3 points and checks that index before + 2 holds
        // the last fix.
        Backend.idleUntil(() -> again.polylineOptions.points.size() == before + 3);
        assertEquals(new LatLng(31.54, 74.35), again.polylineOptions.points.get(before + 2));
    }

    @Test
    public void mineTrackThatCannotReachTheServerShowsTheError() throws Exception {
        phone();
        LMapsActivity mine = Robolectric.buildActivity(LMapsActivity.class).setup().get();
        Backend.idleUntil(() -> mine.map != null);
        // Backend.unreachable runs the step while connections are refused and returns the error
        // text the screen reported; this screen's message carries an IO marker that the own-route
        // screen's message lacks.
        assertEquals("------------web on post error---------IO--- Connection refused", Backend.unreachable(() -> fix(31.52, 74.35)));
    }

    @Test
    public void mineTrackAsksForLocationFirst() throws Exception {
        UserVo user = phone();
        // The permissions phone() granted are revoked, so the screen must ask for them and create
        // no map.
        shadowOf(user).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        LMapsActivity mine = Robolectric.buildActivity(LMapsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(mine.map);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(mine).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(user).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // The permission results are delivered by hand with the request codes the activity uses.
        // The phone-state result fills the device id view, and the location result then lets
        // tracking start, after which a single fix produces exactly one new row.
        mine.onRequestPermissionsResult(1010, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{0});
        assertEquals(IMEI, mine.deviceIdView.getText().toString());
        mine.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        shadowOf(Looper.getMainLooper()).idle();
        int before = posted();
        fix(31.52, 74.35);
        Backend.idleUntil(() -> posted() == before + 1);
        assertEquals(before + 1, posted());
    }

    @Test
    public void mineTrackWithLocationOffOffersTheSettings() throws Exception {
        phone();
        // With location disabled the screen shows a dialog at start, and its positive button must
        // open the system location settings.
        shadowOf(locations()).setLocationEnabled(false);
        LMapsActivity mine = Robolectric.buildActivity(LMapsActivity.class).setup().get();
        clickPositive();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(mine).getNextStartedActivity().getAction());
    }

    @Test
    public void ownRoute() throws Exception {
        UserVo user = phone();
        // The fix is sent before the screen opens, so the screen starts from this last known
        // position and posts it once.
        fix(31.51, 74.35);
        int before = posted();
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
        // the map opens at the phone's last fix and posts it
        Backend.idleUntil(() -> posted() == before + 1);
        assertEquals("Current location", maps.googleMap.markers.get(0).getTitle());
        maps.findViewById(R.id.start_tracking).performClick();
        // The start click only records the service intent in the shadow; building and starting
        // RouteService from that intent is what begins route recording.
        Robolectric.buildService(RouteService.class, shadowOf(user).getNextStartedService()).create().startCommand(0, 1);
        fix(31.52, 74.35);
        fix(31.53, 74.35);
        // Both fixes are stored and drawn as route points; 0.01 degrees of latitude is about 1.11
        // km.
        assertEquals(2, maps.markerDb.routePoints().size());
        assertEquals(2, maps.googleMap.polylines.get(0).getPoints().size());
        assertEquals("Distance: 1.11", maps.distanceText.getText().toString());
        maps.findViewById(R.id.stop_tracking).performClick();
        // Stopping must stop RouteService and leave markers for the two recorded points at indexes
        // 1 and 2, after the current-location marker at 0.
        assertEquals(RouteService.class.getName(), shadowOf(user).getNextStoppedService().getComponent().getClassName());
        assertEquals(new LatLng(31.52, 74.35), maps.googleMap.markers.get(1).getPosition());
        assertEquals(new LatLng(31.53, 74.35), maps.googleMap.markers.get(2).getPosition());
        // removeDB clears both the stored route points and every marker.
        maps.findViewById(R.id.removeDB).performClick();
        assertEquals(0, maps.markerDb.routePoints().size() + maps.googleMap.markers.size());
    }

    @Test
    public void ownRouteThatCannotReachTheServerShowsTheError() throws Exception {
        phone();
        fix(31.51, 74.35);
        // The own-route screen posts its position while it is being set up, so the failure already
        // shows during setup.
        assertEquals("------------web on post error---------Connection refused", Backend.unreachable(() -> Robolectric.buildActivity(MapsActivity.class).setup()));
    }

    @Test
    public void ownRoutePlacesAndDirectionsBetweenTaps() throws Exception {
        UserVo user = phone();
        // With userType "2", two map taps produce two places and a directions route; near the end
        // the type switches to "1", and further taps must send no request.
        user.userType = "2";
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
        Backend.idleUntil(() -> maps.googleMap != null);
        // The first tap is 0.0001 degrees of latitude, about 11 m, from the fix sent later, so
        // that fix falls within the 200 m circle asserted below.
        maps.googleMap.mapClickListener.onMapClick(new LatLng(31.5301, 74.35));
        maps.googleMap.mapClickListener.onMapClick(new LatLng(31.60, 74.35));
        assertEquals(2, maps.markerDb.places().size());
        assertEquals(200.0, maps.circle.getRadius(), 0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Outside"));
        assertEquals("Total 7.8 km Duration 12 mins", maps.distanceText.getText().toString());
        // The route line arrives asynchronously and must run from the first tap to the second
        // through more than two points.
        Backend.idleUntil(() -> maps.googleMap.polylines.size() == 1);
        Polyline route = maps.googleMap.polylines.get(0);
        assertTrue(route.getPoints().size() > 2);
        assertEquals(new LatLng(31.5301, 74.35), route.getPoints().get(0));
        assertEquals(new LatLng(31.6, 74.35), route.getPoints().get(route.getPoints().size() - 1));
        // a phone inside a place's circle is told so at the next fix
        maps.findViewById(R.id.start_tracking).performClick();
        Robolectric.buildService(RouteService.class, shadowOf(user).getNextStartedService()).create().startCommand(0, 1);
        fix(31.5302, 74.35);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Inside"));
        // other users get no route
        user.userType = "1";
        // Comparing the Backend.google request count before and after the taps shows that userType
        // "1" triggers no directions lookup.
        int asked = Backend.google.requests.size();
        maps.googleMap.mapClickListener.onMapClick(new LatLng(31.61, 74.35));
        maps.googleMap.mapClickListener.onMapClick(new LatLng(31.62, 74.35));
        assertEquals(asked, Backend.google.requests.size());
    }

    @Test
    public void nearbyPlaces() throws Exception {
        UserVo user = phone();
        fix(31.52, 74.35);
        user.cellNo = "03001234567";
        TMOtherList fleet = Robolectric.buildActivity(TMOtherList.class).setup().get();
        // The fleet list must load three vehicles before drawer item 7 is clicked; the
        // nearby-places screen is then built from the intent that click started.
        Backend.idleUntil(() -> fleet.itemList.size() == 3);
        fleet.drawerList.performItemClick(fleet.drawerList, 7, 7);
        RunServiceWhenDataON near = Robolectric.buildActivity(RunServiceWhenDataON.class, shadowOf(fleet).getNextStartedActivity()).setup().get();
        Backend.idleUntil(() -> near.map != null);
        // around the chosen vehicle no hospital is near enough
        near.hospitalButton.performClick();
        Backend.idleUntil(() -> "Request not completed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Request not completed", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.google.requests.get(Backend.google.requests.size() - 1).contains("location=31.5604,74.4087&radius=5000&type=hospital"));
        // Checking current location moves the search to the phone's fix. It must give three
        // markers, the last at the fix itself, while the pressed category button turns red and the
        // others keep color 0.
        near.currentLocationCheckBox.performClick();
        near.hospitalButton.performClick();
        Backend.idleUntil(() -> near.map.markers.size() == 3);
        assertEquals("City Care Hospital : Jail Road, Lahore", near.map.markers.get(0).getTitle());
        assertEquals(new LatLng(31.52, 74.35), near.map.markers.get(2).getPosition());
        assertEquals(0xffff0000, ((ColorDrawable) near.hospitalButton.getBackground()).getColor());
        assertEquals(0, ((ColorDrawable) near.mosqueButton.getBackground()).getColor());
    }

    @Test
    public void nearbyCurrentLocationWithLocationOffOffersTheSettings() throws Exception {
        phone();
        shadowOf(locations()).setLocationEnabled(false);
        RunServiceWhenDataON near = Robolectric.buildActivity(RunServiceWhenDataON.class).setup().get();
        // Here the settings dialog comes from ticking current location, not from opening the
        // screen.
        near.currentLocationCheckBox.performClick();
        clickPositive();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(near).getNextStartedActivity().getAction());
    }

    @Test
    public void directions() throws Exception {
        phone();
        DirectionsActivity screen = Robolectric.buildActivity(DirectionsActivity.class).setup().get();
        Backend.idleUntil(() -> screen.map != null);
        // A map tap places the destination marker.
        screen.map.mapClickListener.onMapClick(new LatLng(32.5, 74.5));
        assertEquals(new LatLng(32.5, 74.5), screen.map.markers.get(0).getPosition());
        // The two buttons sit in the first child of the content view's root layout: child 0
        // fetches the route, and child 1 opens navigation.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        buttons.getChildAt(0).performClick();
        // The route line must end at the tapped destination.
        Backend.idleUntil(() -> screen.routeLine != null);
        assertEquals(new LatLng(32.5, 74.5), screen.routeLine.getPoints().get(screen.routeLine.getPoints().size() - 1));
        assertFalse(screen.map.polylines.isEmpty());
        // the navigation link opens the Maps app
        ComponentName mapsApp = new ComponentName("com.google.android.apps.maps", "Maps");
        // Registering an activity in the Maps package with a VIEW filter for https data lets the
        // navigation intent resolve to an installed activity.
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(mapsApp);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("https");
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(mapsApp, view);
        buttons.getChildAt(1).performClick();
        assertEquals("com.google.android.apps.maps", shadowOf(screen).getNextStartedActivity().getPackage());
    }
}
