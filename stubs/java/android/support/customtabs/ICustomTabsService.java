// Stand-in for the custom-tabs service binder interface (android.support.customtabs.ICustomTabsService) (compile-only).
package android.support.customtabs;

/**
 * Declares no methods, unlike the library's AIDL binder interface.
 */
public interface ICustomTabsService {
}
