// Stand-in for the consent SDK's form request (compile-only: no job calls it).
package j3;

import android.app.Activity;

import t4.a_2;

public final class l_2 {
    public p i;
    public Object h;

    public l_2(Activity activity, a_2 onDismissed) {
    }
}
