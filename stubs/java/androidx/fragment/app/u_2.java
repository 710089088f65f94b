// Stand-in for androidx.fragment.app.u_2 (the activity base of the drawer screens): a FragmentActivity.
package androidx.fragment.app;

public class u_2 extends FragmentActivity {
}
