/*
 * Nothing that delivers an intent to this receiver causes any effect, because its onReceive leaves
 * every intent unread.
 */
package alerts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** LiveTrack's alert receiver: created and unregistered with the screen, registered nowhere, so it receives nothing. */
public final class AlertReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
