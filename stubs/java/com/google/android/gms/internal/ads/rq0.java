// Stand-in for an ads SDK error code (compile-only: only dead code builds it).
package com.google.android.gms.internal.ads;

public final class rq0 {
    public rq0(int code) {
    }
}
