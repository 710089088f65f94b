// Stand-in for the ads SDK's bundled collection-library "all of" predicate (compile-only).
package com.google.android.gms.internal.ads;

import java.util.List;

public final class yv0 implements xv0 {
    public final List components;

    public yv0(List components) {
        this.components = components;
    }

    @Override
    public boolean a(Object value) {
        for (Object predicate : components) {
            if (!((xv0) predicate).a(value)) {
                return false;
            }
        }
        return true;
    }
}
