/*
 * Handles clicks on the splash screen. Mode 0 moves to the next screen directly; the other mode
 * tries to show an interstitial ad whose callbacks lead onward, and counts attempts to reveal a
 * continue button.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import tracker.eagle.globaleagletracking.FleetMapView;
import tracker.eagle.globaleagletracking.Splash;
import tracker.eagle.globaleagletracking.TMOtherList;

public final class SplashClickHandler implements View.OnClickListener {

    public final Splash splash;
    public final int mode;

    /**
     * Click handler for the splash screen.
     * <br>
     * Mode 0 opens the next screen; any other mode loads and shows the interstitial ad.
     * @param s The splash activity
     * @param m The mode of the click handler
     */
    public SplashClickHandler(Splash s, int m) {
        mode = m;
        splash = s;
    }

    @Override
    public void onClick(View view) {
        switch(mode) {
            case 0:
                // Uses the same choice of destination as NavigationCallback.onAdClosed.
                if(splash.saveAsDefault) {
                    splash.startActivity(new Intent(splash, FleetMapView.class));
                }
                else {
                    splash.startActivity(new Intent(splash, TMOtherList.class));
                }

                splash.finish();
                // Resets the attempt count used by the ad branch.
                splash.retryCount = 0;
                break;
            default: {
                int UM = Splash.ZERO_VALUE;

                // A load is requested first, and then whatever ad is currently held is shown, with
                // FullScreenAdCallback in mode 1 and NavigationCallback passed to show.
                splash.loadInterstitialAd();
                InterstitialAd ad = splash.interstitialAd;

                if (ad != null) {
                    ad.setFullScreenContentCallback(new FullScreenAdCallback(splash, 1));
                    ad.show(splash, new NavigationCallback(splash));
                }

                // A second load is requested only when an ad is held, no load has started and
                // consent allows ad requests.
                if (splash.interstitialAd != null && !splash.adLoadStarted && splash.consentInfo.canRequestAds()) {
                    splash.loadInterstitialAd();
                }

                splash.retryCount++;

                // When retryCount starts at 0 or more, it is at least 1 after the increment, so
                // the continue button becomes visible after any click in this mode.
                if (splash.retryCount >= 1) {
                    splash.continueButton.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
