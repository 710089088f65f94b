// Stand-in for x.e_2 (ActivityCompat): requests permissions through Activity.requestPermissions.
package x;

import android.app.Activity;

public class e_2 {
    public static void e(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
