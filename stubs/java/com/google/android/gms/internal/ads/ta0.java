// Stand-in for an ads SDK task tag (compile-only: only dead code builds it).
package com.google.android.gms.internal.ads;

public final class ta0 {
    public ta0(int kind) {
    }
}
