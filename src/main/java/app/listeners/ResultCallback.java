package app.listeners;

import android.widget.Toast;

import com.google.android.gms.internal.ads.pm0;

import input.content.InputContentCommitter;
import tracker.eagle.globaleagletracking.MainActivity;

public final class ResultCallback implements t4.a_2 {


    public final int mode;

    public final Object target;

    public ResultCallback(int mode, Object target) {

        this.mode = mode;

        this.target = target;
    }

    @Override
    public void a(pm0 pm) {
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
                    Toast.makeText(mainActivity, (String) pm.j_3, Toast.LENGTH_SHORT).show();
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
