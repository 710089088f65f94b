// Stand-in for the ads SDK's bundled collection-library predicate (compile-only).
package com.google.android.gms.internal.ads;

public interface xv0 {
    boolean a(Object value);
}
