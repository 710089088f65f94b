/*
 * Builds a ripple drawable: a white oval, inset by insetPx on every side, is its content, and the
 * ripple colour comes from the theme's colorControlHighlight, falling back to transparent 0 when
 * that attribute is unresolved.
 */
package ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.google.android.material.resources.MaterialAttributes;

import tracker.eagle.globaleagletracking.R;

public abstract class RippleUtils {
    public static Drawable createRipple(final Context context, final int insetPx) {
        return buildRipple(context, insetPx);
    }

    private static Drawable buildRipple(final Context context, final int insetPx) {
        final Drawable background = new InsetDrawable(
                getFillDrawable(),
                insetPx, insetPx, insetPx, insetPx);

        final ColorStateList ripple = getTintList(
                context,
                R.attr.colorControlHighlight,
                ColorStateList.valueOf(0)
        );

        // With a null mask, the ripple is masked by the content layer, so it stays within the
        // inset oval.
        return new RippleDrawable(ripple, null, background);
    }

    private static GradientDrawable getFillDrawable() {
        final GradientDrawable d = new GradientDrawable();
        d.setColor(Color.WHITE);
        d.setShape(GradientDrawable.OVAL);
        return d;
    }

    // Resolves the theme attribute to a color list, falling back when it is not set.
    private static ColorStateList getTintList(
            final Context context,
            final int attrResId,
            final ColorStateList fallback
    ) {
        final TypedValue tv = MaterialAttributes.resolve(context, attrResId);
        // A non-zero resourceId means the attribute points at a colour resource, possibly a state
        // list. Otherwise tv.data holds the colour value itself.
        final ColorStateList list = (tv != null)
                ? (tv.resourceId != 0
                ? ContextCompat.getColorStateList(context, tv.resourceId)
                : ColorStateList.valueOf(tv.data))
                : null;
        // Also falls back when getColorStateList returns null.
        return list != null ? list : fallback;
    }
}
