// Stand-in for the ads SDK's HTTP cache entry (compile-only: only dead code builds it).
package com.google.android.gms.internal.ads;

import java.util.List;
import java.util.Map;

public final class i5_2 {
    public byte[] a;
    public String b;
    public long c;
    public long d;
    public long e;
    public long f;
    public Map g;
    public List h;
}
