// Stand-in for styles.Styleables (material's ThemeEnforcement styleable): textAppearance, enforceMaterialTheme, enforceTextAppearance.
package styles;

import tracker.eagle.globaleagletracking.R;

public class Styleables {
    public static final int[] THEME_ENFORCEMENT = {
            android.R.attr.textAppearance, R.attr.enforceMaterialTheme, R.attr.enforceTextAppearance};
}
