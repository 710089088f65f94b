// Stand-in for compat.ColorLoader (ContextCompat colour lookup): Context.getColorStateList.
package compat;

import android.content.Context;
import android.content.res.ColorStateList;

public class ColorLoader {
    public static ColorStateList getColorStateList(Context context, int id) {
        return context.getColorStateList(id);
    }
}
