// Stand-in for the ads SDK's bundled crypto library FIPS switch (compile-only): FIPS-only mode is off.
package com.google.android.gms.internal.ads;

import java.util.logging.Logger;

public final class r31 {
    public static final Logger a = Logger.getLogger(r31.class.getName());

    public static boolean a() {
        return false;
    }
}
