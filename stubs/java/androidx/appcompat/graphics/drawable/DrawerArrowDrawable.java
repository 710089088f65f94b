// Stand-in for androidx.appcompat.graphics.drawable.DrawerArrowDrawable: a plain three-bar drawer icon that turns with the drawer's progress.
package androidx.appcompat.graphics.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawerArrowDrawable extends Drawable {
    public boolean mVerticalMirror;
    public float mProgress;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int size;

    public DrawerArrowDrawable(Context context) {
        // Size is fixed at 24dp and colour at white, where the library reads both from the theme's
        // drawerArrowStyle.
        size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(size / 12f);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        float cx = r.exactCenterX();
        float cy = r.exactCenterY();
        float half = r.width() / 3f;
        float gap = r.height() / 4f;
        canvas.save();
        // Only rotates three flat bars; the library drawable also bends the bars into an arrow as
        // progress rises.
        canvas.rotate((mVerticalMirror ? -180 : 180) * mProgress, cx, cy);
        for (int k = -1; k <= 1; k++) {
            canvas.drawLine(cx - half, cy + k * gap, cx + half, cy + k * gap, paint);
        }
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
