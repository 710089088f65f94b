// Stand-in for j0.g_2: the READ_PHONE_STATE permission check, handed on to y.e_2.
package j0;

import android.content.Context;

public class g_2 extends y.e_2 {
    public static int b(Context context) {
        return a(context, android.Manifest.permission.READ_PHONE_STATE);
    }

    public static int d(Context context) {
        return a(context, android.Manifest.permission.READ_PHONE_STATE);
    }
}
