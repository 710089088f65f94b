// Stand-in for the consent SDK's form-loader component (compile-only: no job calls it).
package androidx.appcompat.widget;

import j3.c_2;
import j3.p;

public final class l4_2 {
    public Object l;

    public l4_2(c_2 components, p form) {
    }
}
