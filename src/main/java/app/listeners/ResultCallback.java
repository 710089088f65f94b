/*
 * Handles a dismissed consent form in one of two ways, picked by mode. Mode 0 passes the error,
 * possibly null, to an InputContentCommitter target. Any other mode treats the target as
 * MainActivity, shows the message of a non-null error, and resumes its timer when it was cancelled
 * and has not finished.
 */
package app.listeners;

import android.widget.Toast;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import input.content.InputContentCommitter;
import tracker.eagle.globaleagletracking.MainActivity;

public final class ResultCallback implements ConsentForm.OnConsentFormDismissedListener {


    public final int mode;

    public final Object target;

    public ResultCallback(int mode, Object target) {

        this.mode = mode;

        this.target = target;
    }

    @Override
    public void onConsentFormDismissed(FormError error) {
        int mode=this.mode;
        Object target=this.target;
        switch (mode) {
            case 0:
                ((InputContentCommitter) target).handleAdLoadFailed(error);
                return;

            default:
                MainActivity mainActivity = ((MainActivity) target);
                if (error != null) {
                    mainActivity.getClass();
                    Toast.makeText(mainActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // A finished timer is left alone; a cancelled one is restarted from
                // secondsRemaining and its flag is cleared, so a later dismissal does not restart
                // it again.
                if (mainActivity.timerFinished) {
                    return;
                }
                if (mainActivity.timerCancelled) {
                    mainActivity.startTimer(mainActivity.secondsRemaining);
                    mainActivity.timerCancelled = false;
                }

                return;
        }
    }
}
