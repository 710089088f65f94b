/*
 * Reacts to a sync broadcast by starting a mode-1 FleetDataTask for the current user. It then
 * publishes the map view's lookup collections on the application object.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import tracker.eagle.globaleagletracking.FleetMapView;
import tracker.eagle.globaleagletracking.R;
import tracker.eagle.globaleagletracking.UserVo;

public final class FleetSyncReceiver extends BroadcastReceiver {

    public final FleetMapView mapView;

    public FleetSyncReceiver(FleetMapView parent) {
        mapView = parent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent must carry extras with a RESULT_CODE string; only "LOCAL" triggers any work.
        String resultCode = intent.getExtras().getString("RESULT_CODE");

        if (resultCode.equals("LOCAL")) {
            Toast.makeText(mapView.getApplicationContext(),
                    mapView.resources.getString(R.string.ReceivingData), Toast.LENGTH_SHORT).show();

            try {
                UserVo global = (UserVo) mapView.getApplicationContext();
                // The request puts the application's cellNo into the query string.
                new FleetDataTask(mapView, 1, 0)
                        .execute("http://203.0.113.10/html/getFleetCoordinates.php?cellNo=" + global.cellNo);

                // These assignments run right after execute, before any reply arrives; they pass
                // references, so later additions by the task are visible through the application
                // object too.
                global.vehicleMap = mapView.markerMap;
                global.vehicleNames = mapView.positionList;
                global.cellNoMap = mapView.vehicleMap;
            } catch (Exception e) {
                Toast.makeText(mapView.getApplicationContext(), " Exception in Service.... ", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
