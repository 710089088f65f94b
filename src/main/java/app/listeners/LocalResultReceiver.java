/*
 * Listens for a broadcast and, when its RESULT_CODE extra equals LOCAL, shows a receiving-data
 * toast and starts a CoordinateFetchTask for the current user's device. Any other code is ignored.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import tracker.eagle.globaleagletracking.R;
import tracker.eagle.globaleagletracking.SpeedActivity;
import tracker.eagle.globaleagletracking.UserVo;

public final class LocalResultReceiver extends BroadcastReceiver {
    public final SpeedActivity activity;

    public LocalResultReceiver(SpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // An intent without extras or without RESULT_CODE throws a NullPointerException here or in
        // the equals check below.
        String resultCode = intent.getExtras().getString("RESULT_CODE");
        SpeedActivity activity = this.activity;
        UserVo user = ((UserVo)activity.getApplicationContext());
        if (resultCode.equals("LOCAL")) {
            Toast.makeText(activity.getApplicationContext(),androidx.activity.MessageHelpers.resourceText(activity.resources, R.string.ReceivingData, new StringBuilder(), "... "), Toast.LENGTH_SHORT).show();
            try {
                // The request pages by the size of deviceList: with 20 records already loaded, it
                // asks for limit=10&offset=20.
                new CoordinateFetchTask(activity).execute(new String[]{"http://203.0.113.10/html/getCoordinates.php?deviceId="+user.deviceId+"&tDate=&limit="+10+"&offset="+activity.deviceList.size()});
            } catch (Exception e) {
                Toast.makeText(activity.getApplicationContext(), " Exception in Service.... ", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
