// Stand-in for the drawer toggle's action-bar delegate (ActionBarDrawerToggle's activity delegate): works through the activity's android.app.ActionBar.
package app.view;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;


/**
 * Implements PanelCallback through the platform android.app.ActionBar of the given activity. Each
 * method looks the action bar up again on every call, so for an activity without one the setters
 * do nothing and isNavigationVisible reports false.
 */
public final class ActivityPanelCallback implements PanelCallback {
    public final Activity activity;

    public ActivityPanelCallback(Activity activity) {
        this.activity = activity;
    }

    /** The action bar's themed context, or the activity when there is no action bar. */
    public final Context getActionBarThemedContext() {
        ActionBar actionBar = activity.getActionBar();
        return actionBar != null ? actionBar.getThemedContext() : activity;
    }

    /** The theme's own up indicator. */
    public final Drawable getThemeUpIndicator() {
        // The attribute is read from the themed context, so the indicator follows the action bar's
        // theme when it differs from the activity's.
        TypedArray a = getActionBarThemedContext().obtainStyledAttributes(new int[]{android.R.attr.homeAsUpIndicator});
        Drawable indicator = a.getDrawable(0);
        // Recycling comes only after getDrawable, because a recycled TypedArray must not be read
        // again.
        a.recycle();
        return indicator;
    }

    /** Whether the action bar shows its home-as-up indicator. */
    @Override
    public final boolean isNavigationVisible() {
        ActionBar actionBar = activity.getActionBar();
        // Only the DISPLAY_HOME_AS_UP bit counts: options DISPLAY_HOME_AS_UP | DISPLAY_SHOW_TITLE
        // give true, while DISPLAY_SHOW_TITLE alone gives false.
        return actionBar != null && (actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    /** Shows the indicator with the given content description. */
    @Override
    public final void setActionBarUpIndicator(Drawable indicator, int contentDescription) {
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(indicator);
            // The int overload takes a string resource id, not literal text.
            actionBar.setHomeActionContentDescription(contentDescription);
        }
    }

    /** Sets the indicator's content description. */
    @Override
    public final void setActionBarDescription(int contentDescription) {
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(contentDescription);
        }
    }
}
