package app.listeners;

import tracker.eagle.globaleagletracking.LMapsActivity;

/**
 * Keeps a fixed reference to one LMapsActivity, set at construction.
 */
public final class ActivityHolder {

    public final LMapsActivity activity;

    public ActivityHolder(LMapsActivity activity) {
        this.activity = activity;
    }
}
