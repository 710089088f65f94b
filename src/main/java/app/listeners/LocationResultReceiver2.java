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
            stringBuilder.append(activity1.resources.getString(R.string.ReceivingData));
            stringBuilder.append("... ");
            Toast.makeText(activity1.getApplicationContext(), stringBuilder.toString(), 0).show();
            if(MapsActivityOther.smsBody.equalsIgnoreCase(activity1.unlockReply) || MapsActivityOther.smsBody.contains(activity1.unlockReply)){
                activity1.lockButton.setText(activity1.resources.getString(R.string.smsLock));
                activity1.lockButton.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.unlock, 0, 0);
                int paddingDp = (int) (10 * MapsActivityOther.appContext.getResources().getDisplayMetrics().density);
                activity1.lockButton.setPadding(0, paddingDp, 0, 0);
                activity1.unlockShown = true;
            }else if(MapsActivityOther.smsBody.equalsIgnoreCase(activity1.lockReply) || MapsActivityOther.smsBody.contains(activity1.lockReply)){
                activity1.lockButton.setText(activity1.resources.getString(R.string.smsLock));
                activity1.lockButton.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.lock, 0, 0);
                activity1.unlockShown = false;
            }else if(MapsActivityOther.smsBody.equalsIgnoreCase("admin ok!") || MapsActivityOther.smsBody.equalsIgnoreCase("this number has been authorized!")
                    || MapsActivityOther.smsBody.equalsIgnoreCase("monitor ok!")){
                Toast.makeText(activity1.getApplicationContext(), MapsActivityOther.smsBody, 0).show();
            }
            else if(MapsActivityOther.smsBody.contains("error")){
                // error replies need no action
            }
            try{
                if(activity1.resetCoordinates)
                    activity1.coordinates = new ArrayList<>();
                if(activity1.coordinates.size() > 0 || activity1.resetCoordinates) {
                    String[] strArr = {"http://203.0.113.10/html/getMarkers.php?deviceId=" + activity1.deviceId};
                    new WebRequestTask3(activity1, 2, 0).execute(strArr);
                    String[] strArr2 = {"http://203.0.113.10/html/getTotalDistance.php?deviceId=" + activity1.deviceId};
                    new WebRequestTask3(activity1, 3, 0).execute(strArr2);
                    String[] str = {"http://203.0.113.10/html/getStopTime.php?deviceId=" + activity1.deviceId + "&tDate="};
                    new WebRequestTask3(activity1, 0, 0).execute(str);
                    String[] str2 = {"http://203.0.113.10/html/getCoordinates.php?deviceId=" + activity1.deviceId + "&tDate=&limit=1&offset=" + activity1.coordinates.size()};
                    new WebRequestTask3(activity1, 1, 0).execute(str2);
                }
                String[] str = {"http://203.0.113.10/html/EngineBlocker.php?deviceId=" + activity1.deviceId};
                new WebRequestTask3(activity1, 4, 0).execute(str);
            }catch (Exception e){ Toast.makeText(activity1.getApplicationContext(), " Exception in Service.... ", Toast.LENGTH_SHORT).show(); }
        }
    }
}
