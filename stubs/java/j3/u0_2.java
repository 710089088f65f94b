// Stand-in for the consent SDK's consent information as the consent-form path reads it (compile-only: no job calls it).
package j3;

import android.content.SharedPreferences;

public final class u0_2 {
    public final Object d = new Object();
    public boolean f;
    public Store a;

    public static final class Store {
        public SharedPreferences b;
    }
}
