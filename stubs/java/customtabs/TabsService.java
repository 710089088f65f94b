// Stand-in for the custom-tabs service binder interface (ICustomTabsService) (compile-only).
package customtabs;

public interface TabsService {
}
