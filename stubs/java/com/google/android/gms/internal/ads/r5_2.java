// Stand-in for the ads SDK's HTTP response (compile-only: only dead code reads it).
package com.google.android.gms.internal.ads;

import java.util.List;
import java.util.Map;

public final class r5_2 {
    public byte[] b;
    public Map c;
    public List d;
}
