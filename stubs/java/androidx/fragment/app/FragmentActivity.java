// Stand-in for androidx.fragment.app.FragmentActivity: an android.app.Activity whose support fragment manager is the platform one.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
