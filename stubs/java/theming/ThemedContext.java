// Stand-in for theming.ThemedContext (appcompat ContextThemeWrapper): android.view.ContextThemeWrapper.
package theming;

import android.content.Context;

public class ThemedContext extends android.view.ContextThemeWrapper {
    public ThemedContext(Context base, int theme) {
        super(base, theme);
    }
}
