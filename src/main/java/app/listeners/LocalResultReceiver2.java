/*
 * Listens for LOCAL broadcasts on behalf of a MultiCheckBox screen and, once that screen is ready,
 * asks the server for the fleet coordinates of the cellNo held by the application's UserVo.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import tracker.eagle.globaleagletracking.MultiCheckBox;
import tracker.eagle.globaleagletracking.R;
import tracker.eagle.globaleagletracking.UserVo;

public final class LocalResultReceiver2 extends BroadcastReceiver {
    public final MultiCheckBox activity;

    public LocalResultReceiver2(MultiCheckBox activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getExtras().getString("RESULT_CODE").equals("LOCAL")) {
            final MultiCheckBox activity = this.activity;
            Context applicationContext = activity.getApplicationContext();
            StringBuilder s = new StringBuilder();
            Toast.makeText(applicationContext, androidx.activity.MessageHelpers.resourceText(activity.resources, R.string.ReceivingData, s, "... "), Toast.LENGTH_SHORT).show();
            // The application context is expected to be the UserVo instance; otherwise this cast
            // throws before any request is made.
            UserVo userVo = (UserVo) activity.getApplicationContext();
            try {
                // Until ready is set, a broadcast only produces the toast; RequestTask mode 1
                // handles the reply, and any exception from starting it is discarded.
                if (activity.ready) {
                    new RequestTask(activity, 1, 0).execute(new String[]{"http://203.0.113.10/html/getFleetCoordinates.php?cellNo=" + userVo.cellNo});
                }
            } catch (Exception e) {
            }
        }
    }
}
