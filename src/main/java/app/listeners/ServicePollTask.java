/*
 * Timer task that, on each run, posts a DispatchRunnable built from itself to the alert service's
 * handler, so the work runs on that handler's thread.
 */
package app.listeners;

import java.util.TimerTask;

import tracker.eagle.globaleagletracking.AlertService;

public final class ServicePollTask extends TimerTask {

    public final AlertService service;

    public ServicePollTask(AlertService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        this.service.handler.post(new androidx.activity.DispatchRunnable(27, this));
    }
}
