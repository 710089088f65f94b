// Stand-in for the custom-tabs callback binder interface (android.support.customtabs.ICustomTabsCallback) (compile-only).
package android.support.customtabs;

/**
 * Declares no methods, unlike the library's AIDL binder interface.
 */
public interface ICustomTabsCallback {
}
