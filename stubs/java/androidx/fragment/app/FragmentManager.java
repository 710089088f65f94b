// Stand-in for androidx.fragment.app.FragmentManager: hands on to the platform android.app.FragmentManager.
package androidx.fragment.app;

public class FragmentManager {
    public final android.app.FragmentManager platform;

    public FragmentManager(android.app.FragmentManager platform) {
        this.platform = platform;
    }

    public android.app.Fragment findFragmentById(int id) {
        return platform.findFragmentById(id);
    }
}
