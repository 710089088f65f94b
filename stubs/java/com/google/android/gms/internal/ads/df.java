// Stand-in for an ads SDK setting (compile-only): m() reads its value.
package com.google.android.gms.internal.ads;

public final class df {
    public final Object value;

    public df(Object value) {
        this.value = value;
    }

    public Object m() {
        return value;
    }
}
