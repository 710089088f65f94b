// Stand-in for support.AttrResolver (material theme attribute lookup): resolves through the context's theme.
package support;

import android.content.Context;
import android.util.TypedValue;

public class AttrResolver {
    public static TypedValue resolve(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }
}
