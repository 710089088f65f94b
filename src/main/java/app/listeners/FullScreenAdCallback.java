/*
 * Reacts to full-screen ad events for either MainActivity (kind 0) or Splash (any other kind) by
 * clearing the activity's interstitialAd reference once the ad is dismissed or fails to show. For
 * MainActivity it also shows a toast naming each event. After a dismissal it loads a new
 * interstitial if the consent helper allows ad requests.
 */
package app.listeners;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.gms.ads.FullScreenContentCallback;
import tracker.eagle.globaleagletracking.MainActivity;
import tracker.eagle.globaleagletracking.Splash;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    /**
     * Decides which type activity is cast to; a mismatched pair throws ClassCastException when an
     * event arrives.
     */
    public final int kind;
    public final Activity activity;

    public FullScreenAdCallback(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    final public void onAdDismissedFullScreenContent() {
        switch (kind) {
            case 0: {
                // Don't forget to set the ad reference to null so you
                // don't show the ad a second time.
                MainActivity mainActivity = ((MainActivity) activity);
                mainActivity.interstitialAd = null;
                Toast toast = Toast.makeText(mainActivity, "onAdDismissedFullScreenContent", Toast.LENGTH_SHORT);
                toast.show();
                // A new ad is requested only after a dismissal and only when consent allows; a
                // failure to show does not reload.
                if (mainActivity.consentHelper.canRequestAds()) {
                    mainActivity.loadInterstitialAd();
                }
                break;
            }
            default: {
                ((Splash) activity).interstitialAd = null;
            }
        }

    }
    @Override
    final public void onAdFailedToShowFullScreenContent() {
        switch (kind) {
            case 0: {
                // Don't forget to set the ad reference to null so you
                // don't show the ad a second time.
                MainActivity mainActivity = ((MainActivity) activity);
                mainActivity.interstitialAd = null;
                Toast toast = Toast.makeText(mainActivity, "onAdFailedToShowFullScreenContent", Toast.LENGTH_SHORT);
                toast.show();
                break;
            }

            default:{
                ((Splash) activity). interstitialAd = null;
            }
        }

    }
    @Override
    final public void onAdShowedFullScreenContent() {
        // Splash has no branch here, so a shown ad changes nothing for it.
        switch (kind) {
            case 0: {
                // Called when ad is shown.
                MainActivity mainActivity = ((MainActivity) activity);
                Toast toast = Toast.makeText(mainActivity, "onAdShowedFullScreenContent", Toast.LENGTH_SHORT);
                toast.show();
                break;
            }

        }
    }
}
