// Stand-in for androidx.fragment.app.Fragment: the platform android.app.Fragment, so <fragment> tags inflate.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
