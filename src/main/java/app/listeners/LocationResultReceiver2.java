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

    public LocationResultReceiver2(MapsActivityOther activity1) {
        activity = activity1;
    }

    @Override public final void onReceive(Context context, Intent intent) {
        if (intent.getExtras().getString("RESULT_CODE").equals("LOCAL")) {
            MapsActivityOther activity1 = activity;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(activity1.mResources.getString(R.string.ReceivingData));
            stringBuilder.append("... ");
            Toast.makeText(activity1.getApplicationContext(), stringBuilder.toString(), Toast.LENGTH_SHORT).show();
            if(MapsActivityOther.smsBody.equalsIgnoreCase(activity1.engineResumeResponse) || MapsActivityOther.smsBody.contains(activity1.engineResumeResponse)){
                activity1.stopStatus.setText(activity1.mResources.getString(R.string.smsLock));
                activity1.stopStatus.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.unlock, 0, 0);
                int paddingDp = (int) (10 * MapsActivityOther.mContext.getResources().getDisplayMetrics().density);
                activity1.stopStatus.setPadding(0, paddingDp, 0, 0);
                activity1.unlockShown = true;
            }else if(MapsActivityOther.smsBody.equalsIgnoreCase(activity1.engineStopResponse) || MapsActivityOther.smsBody.contains(activity1.engineStopResponse)){
                activity1.stopStatus.setText(activity1.mResources.getString(R.string.smsLock));
                activity1.stopStatus.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.lock, 0, 0);
                activity1.unlockShown = false;
            }else if(MapsActivityOther.smsBody.equalsIgnoreCase("admin ok!") || MapsActivityOther.smsBody.equalsIgnoreCase("this number has been authorized!")
                    || MapsActivityOther.smsBody.equalsIgnoreCase("monitor ok!")){
                Toast.makeText(activity1.getApplicationContext(), MapsActivityOther.smsBody, Toast.LENGTH_SHORT).show();
            }
            else if(MapsActivityOther.smsBody.contains("error")){
                // error replies need no action
            }
            try{
                if(activity1.reloadRequired)
                    activity1.locations = new ArrayList<>();
                if(activity1.locations.size() > 0 || activity1.reloadRequired) {
                    String[] strArr = {"http://203.0.113.10/html/getMarkers.php?deviceId=" + activity1.dashboardDeviceId};
                    new WebRequestTask3(activity1, 2, 0).execute(strArr);
                    String[] strArr2 = {"http://203.0.113.10/html/getTotalDistance.php?deviceId=" + activity1.dashboardDeviceId};
                    new WebRequestTask3(activity1, 3, 0).execute(strArr2);
                    String[] str = {"http://203.0.113.10/html/getStopTime.php?deviceId=" + activity1.dashboardDeviceId + "&tDate="};
                    new WebRequestTask3(activity1, 0, 0).execute(str);
                    String[] str2 = {"http://203.0.113.10/html/getCoordinates.php?deviceId=" + activity1.dashboardDeviceId + "&tDate=&limit=1&offset=" + activity1.locations.size()};
                    new WebRequestTask3(activity1, 1, 0).execute(str2);
                    activity1.reloadRequired = false;
                }
                String[] str = {"http://203.0.113.10/html/EngineBlocker.php?deviceId=" + activity1.dashboardDeviceId};
                new WebRequestTask3(activity1, 4, 0).execute(str);
            }catch (Exception e){ Toast.makeText(activity1.getApplicationContext(), " Exception in Service.... ", Toast.LENGTH_SHORT).show(); }
        }
    }
}
