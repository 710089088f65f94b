// Stand-in for the ads SDK's ad-data processing failure (compile-only).
package com.google.android.gms.internal.ads;

public final class o8 extends Exception {
}
