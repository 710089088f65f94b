// Stand-in for theming.ThemedContext (appcompat ContextThemeWrapper): android.view.ContextThemeWrapper.
package theming;

public class ThemedContext extends android.view.ContextThemeWrapper {
}
