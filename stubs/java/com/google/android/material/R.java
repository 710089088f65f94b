// Stand-in for com.google.android.material.R (its ThemeEnforcement styleable): textAppearance, enforceMaterialTheme, enforceTextAppearance.
package com.google.android.material;

public final class R {
    public static final class styleable {
        public static final int[] ThemeEnforcement = {
                android.R.attr.textAppearance, tracker.eagle.globaleagletracking.R.attr.enforceMaterialTheme,
                tracker.eagle.globaleagletracking.R.attr.enforceTextAppearance};
    }
}
