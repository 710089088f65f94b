package tracker.eagle.globaleagletracking;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VehicleMapJobsTest {

    @Test
    public void liveMap() throws Exception {
        Backend.start();
        UserVo user = (UserVo) RuntimeEnvironment.getApplication();
        android.provider.Settings.System.putString(user.getContentResolver(), android.provider.Settings.System.RINGTONE, "content://media/internal/audio/media/1");
        System.out.println("uri=" + android.media.RingtoneManager.getActualDefaultRingtoneUri(user, android.media.RingtoneManager.TYPE_RINGTONE)
            + " rt=" + android.media.RingtoneManager.getRingtone(user, android.provider.Settings.System.DEFAULT_RINGTONE_URI)
            + " rt2=" + android.media.RingtoneManager.getRingtone(user, android.net.Uri.parse("content://media/internal/audio/media/1")));
        user.userId = "1";
        user.parentId = "1";
        user.password = "123456";
        Intent intent = new Intent(user, MapsActivityOther.class);
        intent.putExtra("DeviceId", "358899051234567");
        intent.putExtra("DeviceType", "0");
        intent.putExtra("gprscommand", "gprs123456");
        intent.putExtra("cellNo", "03111234567");
        intent.putExtra("carNo", "LEA-1234");
        intent.putExtra("engineStop", "stop123456");
        intent.putExtra("engineResume", "resume123456");
        intent.putExtra("engineStopResponse", "Stop engine Succeed");
        intent.putExtra("engineResumeResponse", "Resume engine Succeed");
        intent.putExtra("devicePassword", "123456");
        intent.putExtra("geoFence", "stockade123456");
        intent.putExtra("cancelGeoFence", "nostockade123456");
        intent.putExtra("fenceType", "");
        intent.putExtra("gsm", "");
        final MapsActivityOther a = Robolectric.buildActivity(MapsActivityOther.class, intent).setup().get();
        System.out.println("after setup map=" + a.googleMap + " locations=" + a.locations.size());

        Backend.idleUntil(() -> a.locations.size() > 0 && a.marker != null);
        System.out.println("locations=" + a.locations.size() + " stops=" + (a.stopList == null ? null : a.stopList.size())
                + " areas=" + (a.customersAreas == null ? null : a.customersAreas.size()));
        System.out.println("sp=" + a.sp.getText() + " | dt=" + a.dt.getText() + " | dtm=" + a.dtm.getText() + " | fl=" + a.fl.getText()
                + " | gsm=" + a.gsmT.getText() + " | lock=" + a.startTracking.getText() + " | distance=" + a.totalDistance);
        System.out.println("toast=" + ShadowToast.getTextOfLatestToast());
        System.out.println("googleMap=" + a.googleMap + " r=" + a.r);
        System.out.println("marker=" + a.marker + " pos=" + a.marker.getPosition() + " mapobj=" + a.googleMap);
        System.out.println("map markers=" + a.googleMap.markers.size() + " polylines=" + a.googleMap.polylines.size() + " circles=" + a.googleMap.circles.size());
        for (mapmodel.Polyline pl : a.googleMap.polylines) System.out.println(" polyline points=" + pl.getPoints().size());
        // engine lock by GPRS
        a.findViewById(R.id.start_tracking).performClick();
        System.out.println("dialog=" + (org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null));
        android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Thread.sleep(500);
        Backend.idleUntil(() -> "Data Sent".equalsIgnoreCase(String.valueOf(ShadowToast.getTextOfLatestToast())) || false);
        System.out.println("toast=" + ShadowToast.getTextOfLatestToast());
        // SMS lock
        System.out.println("stop view=" + a.findViewById(R.id.stop_tracking) + " clickable=" + a.findViewById(R.id.stop_tracking).hasOnClickListeners());
        a.findViewById(R.id.stop_tracking).performClick();
        android.app.AlertDialog d2 = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("same dialog=" + (d2 == d) + " title=" + shadowOf(d2).getTitle());
        d = d2;
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("toasts=" + ShadowToast.shownToastCount() + " last=" + ShadowToast.getTextOfLatestToast() + " status=" + user.engineStatus);
        // stop tracking, then geofence
        a.findViewById(R.id.susBtn).performClick();
        a.findViewById(R.id.geo).performClick();
        System.out.println("fence origin=" + a.fenceOrigin + " size=" + a.fenceSize + " toast=" + ShadowToast.getTextOfLatestToast());
        System.out.println("iw=" + a.googleMap.infoWindowClickListener + " iwl=" + a.googleMap.infoWindowLongClickListener);
        com.google.android.gms.maps.model.Marker save = "save".equals(a.firstCorner.getTag()) ? a.firstCorner : a.thirdCorner;
        a.googleMap.infoWindowClickListener.g((q3.h_2) save);
        Backend.idleUntil(() -> Backend.server.requests.toString().contains("addGeoFence"));
        System.out.println("fence toast=" + ShadowToast.getTextOfLatestToast() + " reqs=" + Backend.server.requests.get(Backend.server.requests.size() - 1));
        System.out.println("geofences=" + Backend.server.tables.keySet());
        // message to the vehicle
        a.findViewById(R.id.msg).performClick();
        android.widget.PopupWindow pw = shadowOf(user).getLatestPopupWindow();
        ((android.widget.EditText) pw.getContentView().findViewById(R.id.msgtext)).setText("hello");
        ((android.widget.CheckBox) pw.getContentView().findViewById(R.id.checkBox)).setChecked(true);
        pw.getContentView().findViewById(R.id.msgSend).performClick();
        Backend.idleUntil(() -> Backend.server.requests.toString().contains("updateuserMsg"));
        System.out.println("msg req=" + Backend.server.requests.get(Backend.server.requests.size() - 1) + " showing=" + pw.isShowing());
        // SMS commands popup
        a.findViewById(R.id.phoneBtn).performClick();
        pw = shadowOf(user).getLatestPopupWindow();
        ((android.widget.EditText) pw.getContentView().findViewById(R.id.msgtext)).setText("03001112222,03003334444");
        pw.getContentView().findViewById(R.id.Admin).performClick();
        System.out.println("admin toast=" + ShadowToast.getTextOfLatestToast() + " count=" + ShadowToast.shownToastCount());
        // add a place
        a.findViewById(R.id.show_hide).performClick();
        a.googleMap.mapClickListener.q(new com.google.android.gms.maps.model.LatLng(31.60, 74.40));
        Backend.idleUntil(() -> Backend.server.requests.toString().contains("InsertPlaces"));
        System.out.println("place req=" + Backend.server.requests.get(Backend.server.requests.size() - 1) + " markers=" + Backend.server.tables.get("markers"));
        // place popup: rename then delete
        q3.h_2 poi = null;
        for (events.CallbackEvent m : a.googleMap.markers) if (m.getTag() instanceof app.listeners.DeviceLocation) poi = m;
        System.out.println("poi=" + poi);
        a.googleMap.infoWindowClickListener.g(poi);
        pw = shadowOf(user).getLatestPopupWindow();
        ((android.widget.EditText) pw.getContentView().findViewById(R.id.msgtext)).setText("Main Office");
        pw.getContentView().findViewById(R.id.msgSend).performClick();
        Thread.sleep(1000);
        Backend.idleUntil(() -> false);
        System.out.println("rename markers=" + Backend.server.tables.get("markers"));
        a.googleMap.infoWindowClickListener.g(poi);
        pw = shadowOf(user).getLatestPopupWindow();
        pw.getContentView().findViewById(R.id.msgDelete).performClick();
        Thread.sleep(1000);
        Backend.idleUntil(() -> false);
        System.out.println("delete markers=" + Backend.server.tables.get("markers"));
        // SMS reply from the device
        Intent smsIntent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        MapsActivityOther.smsBody = "Stop engine Succeed";
        // tick
        a.findViewById(R.id.susBtn).performClick();
        Intent tick = new Intent("com.example.cardrivetracker.GPSService");
        tick.putExtra("RESULT_CODE", "LOCAL");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(a).sendBroadcast(tick);
        Backend.idleUntil(() -> false);
        System.out.println("after tick locations=" + a.locations.size() + " toast=" + ShadowToast.getTextOfLatestToast() + " smsLock=" + a.stopStatus.getText());
        for (int id : new int[]{R.id.traffic, R.id.fenceBtn, R.id.fenceBtn, R.id.NavigationLive, R.id.resetLive, R.id.refresh, R.id.pointBtn}) {
            a.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("clicked " + a.getResources().getResourceEntryName(id) + " toast=" + ShadowToast.getTextOfLatestToast()
                + " traffic=" + a.googleMap.i() + " type=" + a.googleMap.g());
        }
        a.findViewById(R.id.removeDB).performClick();
        android.app.AlertDialog d3 = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        d3.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("resume status=" + user.engineStatus + " toast=" + ShadowToast.getTextOfLatestToast());
        // switch the vehicle
        user.historyEntries.clear();
        app.listeners.DeviceRecord rec = new app.listeners.DeviceRecord();
        rec.cellNo = "03111234568"; rec.deviceId = "358899051234568"; rec.deviceType = "0"; rec.vehicleNo = "LEB-5678";
        user.historyEntries.add(rec);
        user.cellNoMap.put("LEB-5678", "03111234568");
        user.vehicleMap.put("LEB-5678", "358899051234568");
        user.carNumbers.add("LEB-5678");
        ((android.widget.ArrayAdapter) a.deviceSpinner.getAdapter()).notifyDataSetChanged();
        android.widget.TextView row = new android.widget.TextView(a);
        row.setText("LEB-5678");
        a.deviceSpinner.getOnItemSelectedListener().onItemSelected(a.deviceSpinner, row, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("switched to " + a.dashboardDeviceId + " sim=" + user.cellNumber + " reload=" + a.reloadRequired);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(a).sendBroadcast(tick);
        Thread.sleep(1000);
        Backend.idleUntil(() -> false);
        System.out.println("after switch locations=" + a.locations.size() + " last=" + a.locations.get(a.locations.size() - 1).latitude + " req=" + Backend.server.requests.get(Backend.server.requests.size() - 1));
    }
}
