// Stand-in for androidx.core.content.ContextCompat (permission check): Context.checkPermission for this process; 0 means granted.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
