package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;

import tracker.eagle.globaleagletracking.AlarmManagerBroadcastReceiver;

/**
 * Waits 15 seconds, doing nothing on each one-second tick, then calls the number held by the
 * owner's receiver.
 */
public final class CallTimer extends CountDownTimer {
    public final WebRequestTask owner;

    public CallTimer(WebRequestTask owner) {
        super(15000, 1000);
        this.owner = owner;
    }

    // Places the phone call once the countdown has run out.
    @Override
    public final void onFinish() {
        WebRequestTask task = this.owner;
        Uri phoneUri = Uri.parse("tel:" + ((AlarmManagerBroadcastReceiver)task.target).phoneNo);
        Intent intent = new Intent("android.intent.action.CALL", phoneUri);
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        ((AlarmManagerBroadcastReceiver)task.target).context.startActivity(intent);
    }

    @Override
    public final void onTick(long millis) {
    }
}
