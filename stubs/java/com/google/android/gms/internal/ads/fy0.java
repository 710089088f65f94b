// Stand-in for the ads SDK's bundled collection-library view collection (compile-only): a() is the collection it views.
package com.google.android.gms.internal.ads;

import java.util.AbstractCollection;
import java.util.Collection;

public abstract class fy0 extends AbstractCollection {
    public abstract Collection a();
}
