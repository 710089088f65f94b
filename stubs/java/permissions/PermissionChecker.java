// Stand-in for permissions.PermissionChecker (readable name of y.e_2): hands on to y.e_2.
package permissions;

import android.content.Context;

public class PermissionChecker extends y.e_2 {
    public static int checkSelfPermission(Context context, String permission) {
        return a(context, permission);
    }
}
