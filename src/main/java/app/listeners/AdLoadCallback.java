/*
 * Receives the result of an interstitial ad load and passes it to the screen that started the
 * load, chosen by kind: 0 means a MainActivity and any other value a Splash. On success the ad is
 * stored on that activity and its adLoadStarted flag is cleared so another load can begin. On the
 * splash path the stored ad is then shown at once, with a full-screen callback and a navigation
 * callback attached. On failure the stored ad is cleared, the flag is reset and a toast tells the
 * user.
 */
package app.listeners;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import tracker.eagle.globaleagletracking.MainActivity;
import tracker.eagle.globaleagletracking.R;
import tracker.eagle.globaleagletracking.Splash;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    /**
     * Decides which type activity is cast to: 0 is MainActivity and every other value is Splash,
     * so a mismatch throws ClassCastException at the first callback.
     */
    public final int kind;
    public final Activity activity;

    public AdLoadCallback(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        handleAdLoaded(ad);
    }

    /**
     * Both branches clear adLoadStarted after storing the ad, so the flag stays true only while a
     * request is outstanding.
     */
    public final void handleAdLoaded(InterstitialAd ad) {
        switch(kind){
            case 0:
                MainActivity activity = (MainActivity)this.activity;
                activity.interstitialAd = ad;
                activity.adLoadStarted = false;
                Toast.makeText(activity, "onAdLoaded", Toast.LENGTH_SHORT).show();
                return;
            default:
                Splash activity2 = (Splash)this.activity;
                activity2.interstitialAd = ad;
                activity2.adLoadStarted = false;
                // The ad is read back from the field after this call, so whatever
                // loadInterstitialAd leaves in interstitialAd is what gets shown; if the field is
                // null, nothing is shown.
                activity2.loadInterstitialAd();
                InterstitialAd interstitialAd = activity2.interstitialAd;
                if (interstitialAd != null) {
                    // The full-screen callback is attached before show, so the ad's full-screen
                    // events reach it.
                    FullScreenAdCallback fullScreenCallback = new FullScreenAdCallback(activity2, 1);
                    interstitialAd.setFullScreenContentCallback(fullScreenCallback);
                    interstitialAd.show(activity2, new NavigationCallback(activity2));
                    return;
                }
                return;
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        switch(kind){
            case 0:
                MainActivity activity = (MainActivity)this.activity;
                activity.interstitialAd = null;
                activity.adLoadStarted = false;
                Toast.makeText(activity, "onAdFailedToLoad", Toast.LENGTH_SHORT).show();
                return;
            default:
                Splash activity2 = (Splash)this.activity;
                activity2.interstitialAd = null;
                activity2.adLoadStarted = false;
                // Resources are fetched again from the application context before the retry string
                // is looked up.
                activity2.resources = activity2.getApplicationContext().getResources();
                // Any exception while building or showing the toast is swallowed, so a failed load
                // never propagates out of this callback.
                try {
                    Toast.makeText(activity2.getApplicationContext(), activity2.resources.getString(R.string.retry), android.widget.Toast.LENGTH_SHORT).show();
                } catch (Exception e1) {}
        }
    }
}
