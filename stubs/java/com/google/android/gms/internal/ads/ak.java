// Stand-in for the ads SDK's web view that runs scripts (compile-only: only dead code calls it).
package com.google.android.gms.internal.ads;

public interface ak {
    void d(String script);
}
