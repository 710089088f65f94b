// Stand-in for the ads SDK's ad-click signal helper (compile-only: nothing builds the ad loader); it adds nothing to a URL.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;

public final class n8 {
    public Signals b;

    public static Uri c(Uri uri, Object signals) throws o8 {
        return uri;
    }

    public interface Signals {
        Object h(Context context);
    }
}
