/*
 * Runs one of several deferred jobs, picking the branch by the kind given at construction and
 * casting the stored arg to the type that branch expects. The caller must pair each kind with the
 * matching argument type, since run casts without checks and a mismatch throws ClassCastException
 * on whatever thread runs it.
 */
package androidx.activity;

import app.listeners.ActionRunnable;
import app.listeners.ServicePollTask;
import app.listeners.WebRequestTask;
import com.google.android.gms.internal.consent_sdk.FormDispatcher;
import tracker.eagle.globaleagletracking.AlertService;
import tracker.eagle.globaleagletracking.ConvoyService;
import tracker.eagle.globaleagletracking.FleetMapView;

/**
 * Runnable chosen by kind: 22 after a consent form is shown, 27 the alert service's poll,
 * 28 the convoy tick loop, 29 the fleet map's marker refresh.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object arg;

    public DispatchRunnable(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 22:
                // The shown form is used up; the next one has to be loaded again.
                ((FormDispatcher) arg).loadedForm.set(null);
                return;
            case 27: {
                AlertService service = ((ServicePollTask) arg).service;
                // While offline this run posts nothing and ends; nothing here schedules another
                // poll.
                if (service.isNetworkConnected()) {
                    new WebRequestTask(service).execute("http://203.0.113.10/html/getAlarms.php?cellNo=" + service.userId + "&time=1");
                }
                return;
            }
            case 28:
                ((ConvoyService) arg).sendPeriodicBroadcast();
                return;
            // Every kind other than 22, 27 and 28 lands here, so arg must then be an
            // ActionRunnable whose context is a FleetMapView.
            default:
                ((FleetMapView) ((ActionRunnable) arg).context).updateMarkers();
                return;
        }
    }
}
