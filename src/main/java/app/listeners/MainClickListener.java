/*
 * Handles two main-screen buttons. kind 0 is the retry button: it hides itself, restarts the
 * countdown with startTimer(10L), clears both timer flags, requests an ad and continues the app
 * flow. Any other kind only continues the flow.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import tracker.eagle.globaleagletracking.MainActivity;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        switch(kind){
            case 0:
                activity.retryButton.setVisibility(View.INVISIBLE);
                activity.startTimer(10L);
                activity.timerCancelled=false;
                activity.timerFinished=false;
                activity.loadInterstitialAd();
                MainActivity.continueFlow(activity);
                Toast.makeText(activity, "onAdFailedToLoad", Toast.LENGTH_SHORT).show();
                // A further load is requested only when an ad is already stored, no load is
                // running, and the consent helper allows requesting ads.
                if (activity.interstitialAd == null || activity.adLoadStarted) {
                    break;
                }
                if (activity.consentHelper.canRequestAds()) {
                    activity.loadInterstitialAd();
                    break;
                }
                break;
            default:
                MainActivity.continueFlow(activity);
                break;
        }
    }
}
