// Stand-in for the custom-tabs callback binder interface (ICustomTabsCallback) (compile-only).
package auth;

public interface TabsCallback {
}
