// Stand-in for the Google Mobile Ads interstitial ad (InterstitialAd): a load always reports a failure, so no ad exists and none is shown.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adsupport.AdCloseListener;
import e3.FullScreenCallback;
import j2.AdLoadListener;
import z1.AdLoadError;
import z1.f_2;

public final class aq {
    public final Content c = new Content();

    public static void a(Context context, String adUnitId, f_2 request, final AdLoadListener callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new AdLoadError());
            }
        });
    }

    public void b(Activity activity, AdCloseListener listener) {
        if (c.h != null) {
            c.h.onAdFailedToShowFullScreenContent();
        }
    }

    public static final class Content {
        public FullScreenCallback h;
    }
}
