// Stand-in for the Google Mobile Ads interstitial load callback (InterstitialAdLoadCallback).
package j2;

import z1.AdLoadError;

public abstract class AdLoadListener {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(AdLoadError error) {
    }
}
