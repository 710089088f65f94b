/*
 * Reacts to LOCAL broadcasts for a LiveTrack screen by announcing incoming data and requesting
 * further coordinates of the tracked device. The request asks for a limit of 1 at an offset equal
 * to the number of points already held, so successive broadcasts page through the track one point
 * at a time.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.util.ArrayList;

import tracker.eagle.globaleagletracking.LiveTrack;
import tracker.eagle.globaleagletracking.R;

public final class LiveTrackReceiver extends BroadcastReceiver {
    public final LiveTrack track;

    public LiveTrackReceiver(LiveTrack track) {
        super();
        this.track = track;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts with any other RESULT_CODE are ignored.
        if (intent.getExtras().getString("RESULT_CODE").equals("LOCAL")) {
            LiveTrack track = this.track;
            Context applicationContext = track.getApplicationContext();
            StringBuilder s = new StringBuilder();
            Toast.makeText(applicationContext, androidx.activity.MessageHelpers.resourceText(track.resources, R.string.ReceivingData, s, "... "), Toast.LENGTH_SHORT).show();
            try {
                // An active route restarts the point list, so the request below asks from offset
                // 0; with routeActive false and 5 stored points, the offset is 5.
                if (track.routeActive) {
                    track.points = new ArrayList<>();
                }
                // Nothing is requested when there are no points and no active route.
                if (track.points.size() <= 0 && !track.routeActive) {
                    return;
                }
                new WebRequestTask(track).execute(new String[]{"http://203.0.113.10/html/getCoordinates.php?deviceId=" + track.deviceId + "&tDate=&limit=1&offset=" + track.points.size()});
            }
            catch(Exception e) {
                // Any failure while building or starting the request is shown as a toast instead
                // of propagating.
                androidx.activity.MessageHelpers.toastError(e, new StringBuilder(" Exception in Service.... "), track.getApplicationContext(), 0);
            }
        }
    }
}
