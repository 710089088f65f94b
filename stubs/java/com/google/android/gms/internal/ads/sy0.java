// Stand-in for the ads SDK's bundled collection-library filtered sorted set (compile-only).
package com.google.android.gms.internal.ads;

import java.util.SortedSet;

/**
 * Unlike the library's filtered sorted set, this is not a SortedSet.
 */
public final class sy0 extends ry0 {
    public sy0(SortedSet unfiltered, xv0 predicate) {
        super(unfiltered, predicate);
    }
}
