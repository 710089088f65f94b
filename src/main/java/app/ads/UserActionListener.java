/*
 * Handles the confirming button of an engine command dialog: it sends the stop or resume text held
 * on the vehicle map activity by SMS and records the new state on the shared UserVo. The activity
 * is reached through the owning click listener, and hasEngineStatus is raised after either
 * command.
 */
package app.ads;

import android.content.DialogInterface;

import app.listeners.MapsActivityClickListener;
import tracker.eagle.globaleagletracking.MapsActivityOther;
import tracker.eagle.globaleagletracking.UserVo;

/**
 * The Yes/OK button of the engine dialogs on the vehicle map: kind 1 sends the device's resume
 * command by SMS, kind 2 its stop command, and keeps the engine state. The device's reply
 * arrives as an SMS and updates the lock button on the next tick.
 */
public final class UserActionListener implements DialogInterface.OnClickListener {
    public final MapsActivityClickListener owner;
    public final UserVo user;
    public final int kind;

    public UserActionListener(MapsActivityClickListener owner, UserVo user, int kind) {
        this.owner = owner;
        this.user = user;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MapsActivityOther activity = owner.activity;
        switch (kind) {
            case 1:
                // Only kind 1 resumes; every other kind sends the stop command.
                activity.sendSms(activity.engineResume);
                // The status is recorded as soon as the SMS is handed off, not when the device
                // answers.
                user.engineStatus = "start";
                break;
            default:
                activity.sendSms(activity.engineStop);
                user.engineStatus = "stop";
        }
        // the stop dialog opens again only once the engine is resumed
        activity.hasEngineStatus = true;
    }
}
