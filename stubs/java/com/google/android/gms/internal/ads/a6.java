// Stand-in for the ads SDK's HTTP-library log helper (compile-only: only dead code calls it).
package com.google.android.gms.internal.ads;

import android.util.Log;

import java.util.Locale;

public final class a6 {
    public static String d(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    public static void c(String format, Object... args) {
        Log.d("Volley", d(format, args));
    }
}
