/*
 * Fixes the kind to 14 through WebRequestTask's package-private constructor, so the parent's
 * SpeedActivity branch handles the reply.
 */
package app.listeners;

import tracker.eagle.globaleagletracking.SpeedActivity;

/**
 * The speed screen's tick: posts to getCoordinates.php as WebRequestTask does, appends each new
 * point to the activity's deviceList and shows the newest speed.
 */
public final class CoordinateFetchTask extends WebRequestTask {

    public CoordinateFetchTask(SpeedActivity activity) {
        super(activity, 14);
    }
}
