// Stand-in for androidx.appcompat.view.ContextThemeWrapper: android.view.ContextThemeWrapper.
package androidx.appcompat.view;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
}
