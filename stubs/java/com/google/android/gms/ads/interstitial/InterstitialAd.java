// Stand-in for the Google Mobile Ads interstitial ad (InterstitialAd): a load always reports a failure, so no ad exists and none is shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adsupport.AdCloseListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public final class InterstitialAd {
    public FullScreenContentCallback fullScreenContentCallback;

    public static void load(Context context, String adUnitId, AdRequest request, final InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new LoadAdError());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity, AdCloseListener listener) {
        if (fullScreenContentCallback != null) {
            // The listener argument goes unused, and this callback takes no argument where the
            // real one receives an AdError.
            fullScreenContentCallback.onAdFailedToShowFullScreenContent();
        }
    }
}
