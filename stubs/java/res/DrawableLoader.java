// Stand-in for res.DrawableLoader (ContextCompat drawable lookup): Context.getDrawable.
package res;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableLoader {
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
