// Stand-in for the consent SDK's form-loader component (compile-only: no job calls it).
package androidx.appcompat.widget;

import j3.p;

import util.ConsentRegistry;

public final class l4_2 {
    public Object l;

    public l4_2(ConsentRegistry components, p form) {
    }
}
