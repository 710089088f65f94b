// Stand-in for the Google Mobile Ads SDK entry point (MobileAds): a plain stand-in; nothing is set up, no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;

import callbacks.Callback;

public final class MobileAds {
    public static void initialize(Context context, Callback listener) {
    }

    // The same call under its other name.
    public static void a(Context context, Callback listener) {
        initialize(context, listener);
    }
}
