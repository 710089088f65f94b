// Stand-in for the consent SDK's component lookup used by the consent-form path (compile-only: no job calls it).
package j3;

import android.content.Context;

public final class c_2 {
    public q0_2 h;
    public q0_2 e;

    public static c_2 a(Context context) {
        return new c_2();
    }
}
