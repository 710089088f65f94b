// Stand-in for y.e_2 (ContextCompat permission check): Context.checkPermission for this process; 0 means granted.
package y;

import android.content.Context;
import android.os.Process;

public class e_2 {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
