// Stand-in for the Google Mobile Ads SDK entry point (MobileAds): a plain stand-in; nothing is set up, no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    /**
     * The listener is never called here, whereas MobileAds calls it once setup finishes.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
