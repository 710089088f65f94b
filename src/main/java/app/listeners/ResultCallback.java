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
    public void onConsentFormDismissed(FormError pm) {
        int mode=this.mode;
        Object target=this.target;
        switch (mode) {
            case 0:
                InputContentCommitter this_2 = (InputContentCommitter) target;
                ((InputContentCommitter) this_2).handleAdLoadFailed(pm);
                return;

            default:
                MainActivity mainActivity = ((MainActivity) target);
                if (pm != null) {
                    mainActivity.getClass();
                    Toast.makeText(mainActivity, pm.getMessage(), Toast.LENGTH_SHORT).show();
                }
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
