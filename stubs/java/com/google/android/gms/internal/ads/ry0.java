// Stand-in for the ads SDK's bundled collection-library filtered set (compile-only): the elements of h that i accepts.
package com.google.android.gms.internal.ads;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ry0 extends AbstractSet {
    public final Collection h;
    public final xv0 i;

    public ry0(Set unfiltered, xv0 predicate) {
        h = unfiltered;
        i = predicate;
    }

    @Override
    public Iterator iterator() {
        // This copies the accepted elements first, so the iterator is a snapshot, unlike the
        // library's filtered view, which filters h lazily.
        List accepted = new ArrayList();
        for (Object value : h) {
            if (i.a(value)) {
                accepted.add(value);
            }
        }
        return accepted.iterator();
    }

    @Override
    public int size() {
        int count = 0;
        for (Object value : h) {
            if (i.a(value)) {
                count++;
            }
        }
        return count;
    }
}
