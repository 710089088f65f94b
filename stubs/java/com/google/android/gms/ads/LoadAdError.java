// Stand-in for the Google Mobile Ads load error (LoadAdError).
package com.google.android.gms.ads;

public final class LoadAdError {
}
