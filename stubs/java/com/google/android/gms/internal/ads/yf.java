// Stand-in for the ads SDK's debug-logging setting (compile-only): off.
package com.google.android.gms.internal.ads;

public final class yf {
    public static final df a = new df(Boolean.FALSE);

}
