/*
 * Reacts to broadcasts whose RESULT_CODE extra is LOCAL by updating the MapsActivityOther vehicle
 * screen. It shows a receiving-data toast, then compares the static smsBody against the activity's
 * engine resume and stop replies and a few fixed acknowledgements to set the lock status view. It
 * then starts background WebRequestTask3 requests for markers, total distance, stop times, the
 * next coordinate and engine-block state. It works entirely through the activity's public fields,
 * such as locations, reloadRequired and unlockShown, which it both reads and changes.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.util.ArrayList;

import tracker.eagle.globaleagletracking.MapsActivityOther;
import tracker.eagle.globaleagletracking.R;

public final class LocationResultReceiver2 extends BroadcastReceiver {

    public final MapsActivityOther activity;

    public LocationResultReceiver2(MapsActivityOther vehicleMap) {
        activity = vehicleMap;
    }

    @Override public final void onReceive(Context context, Intent intent) {
        if (intent.getExtras().getString("RESULT_CODE").equals("LOCAL")) {
            MapsActivityOther vehicleMap = activity;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(vehicleMap.mResources.getString(R.string.ReceivingData));
            stringBuilder.append("... ");
            Toast.makeText(vehicleMap.getApplicationContext(), stringBuilder.toString(), Toast.LENGTH_SHORT).show();
            // The resume reply is checked first, so if smsBody matches both replies the unlocked
            // state wins. equalsIgnoreCase ignores case but contains does not, so a reply that
            // only appears inside a longer message must match case exactly.
            if(MapsActivityOther.smsBody.equalsIgnoreCase(vehicleMap.engineResumeResponse) || MapsActivityOther.smsBody.contains(vehicleMap.engineResumeResponse)){
                vehicleMap.stopStatus.setText(vehicleMap.mResources.getString(R.string.smsLock));
                vehicleMap.stopStatus.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.unlock, 0, 0);
                // Padding is 10 dp turned into pixels, so on a screen with density 2.0 the icon
                // gets 20 px of top padding.
                int paddingDp = (int) (10 * MapsActivityOther.mContext.getResources().getDisplayMetrics().density);
                vehicleMap.stopStatus.setPadding(0, paddingDp, 0, 0);
                vehicleMap.unlockShown = true;
            }else if(MapsActivityOther.smsBody.equalsIgnoreCase(vehicleMap.engineStopResponse) || MapsActivityOther.smsBody.contains(vehicleMap.engineStopResponse)){
                vehicleMap.stopStatus.setText(vehicleMap.mResources.getString(R.string.smsLock));
                // This branch leaves the top padding as the resume branch last set it.
                vehicleMap.stopStatus.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.lock, 0, 0);
                vehicleMap.unlockShown = false;
            }else if(MapsActivityOther.smsBody.equalsIgnoreCase("admin ok!") || MapsActivityOther.smsBody.equalsIgnoreCase("this number has been authorized!")
                    || MapsActivityOther.smsBody.equalsIgnoreCase("monitor ok!")){
                // These fixed device acknowledgements are only echoed back to the user; they
                // change no state.
                Toast.makeText(vehicleMap.getApplicationContext(), MapsActivityOther.smsBody, Toast.LENGTH_SHORT).show();
            }
            else if(MapsActivityOther.smsBody.contains("error")){
                // error replies need no action
            }
            try{
                // A reload empties the location list, which both lets the size test below pass and
                // makes the coordinate request start at offset 0.
                if(vehicleMap.reloadRequired)
                    vehicleMap.locations = new ArrayList<>();
                if(vehicleMap.locations.size() > 0 || vehicleMap.reloadRequired) {
                    String[] markersUrl = {"http://203.0.113.10/html/getMarkers.php?deviceId=" + vehicleMap.dashboardDeviceId};
                    new WebRequestTask3(vehicleMap, 2, 0).execute(markersUrl);
                    String[] distanceUrl = {"http://203.0.113.10/html/getTotalDistance.php?deviceId=" + vehicleMap.dashboardDeviceId};
                    new WebRequestTask3(vehicleMap, 3, 0).execute(distanceUrl);
                    String[] stopsUrl = {"http://203.0.113.10/html/getStopTime.php?deviceId=" + vehicleMap.dashboardDeviceId + "&tDate="};
                    new WebRequestTask3(vehicleMap, 0, 0).execute(stopsUrl);
                    // The offset is the count of points already held and limit is 1, so each
                    // broadcast asks for the single next coordinate; with 12 stored points it
                    // requests offset 12.
                    String[] coordinatesUrl = {"http://203.0.113.10/html/getCoordinates.php?deviceId=" + vehicleMap.dashboardDeviceId + "&tDate=&limit=1&offset=" + vehicleMap.locations.size()};
                    new WebRequestTask3(vehicleMap, 1, 0).execute(coordinatesUrl);
                    // Cleared only after all four requests were started, so a later broadcast
                    // without a reload appends rather than restarts.
                    vehicleMap.reloadRequired = false;
                }
                // The engine-block request goes out on every LOCAL broadcast, even when the list
                // is empty and no reload was asked for.
                String[] engineUrl = {"http://203.0.113.10/html/EngineBlocker.php?deviceId=" + vehicleMap.dashboardDeviceId};
                new WebRequestTask3(vehicleMap, 4, 0).execute(engineUrl);
            }catch (Exception e){ Toast.makeText(vehicleMap.getApplicationContext(), " Exception in Service.... ", Toast.LENGTH_SHORT).show(); }
        }
    }
}
