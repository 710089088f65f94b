// Stand-in for the ads SDK's logger: writes to the platform log under the tag "Ads".
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class AdsLog {
    public static void logDebug(String message) {
        Log.d("Ads", message);
    }

    public static void logWarnThrowable(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }
}
