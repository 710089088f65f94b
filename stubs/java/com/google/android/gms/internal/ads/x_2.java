// Stand-in for the ads SDK's web-view ad request (compile-only): k the query, i the publisher id, m the app version, j the extra parameters.
package com.google.android.gms.internal.ads;

import java.util.Map;

public final class x_2 {
    public String k;
    public String i;
    public String m;
    public Map j;
}
