// Stand-in for the ads SDK's ad-URL path setting (compile-only: nothing builds the ad loader).
package com.google.android.gms.internal.ads;

public final class ff {
    public static final df d = new df("");

}
