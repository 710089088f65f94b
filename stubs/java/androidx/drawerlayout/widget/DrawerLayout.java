// Stand-in for androidx.drawerlayout.widget.DrawerLayout: a FrameLayout that shows its edge-gravity child when opened and hides it when closed.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import drawer.DrawerEventListener;
import drawer.DrawerLayoutParams;

public class DrawerLayout extends FrameLayout {
    public DrawerEventListener listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A drawer is a child with a horizontal layout gravity; it starts closed. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child)) {
            ((DrawerLayoutParams) child.getLayoutParams()).open = false;
            child.setVisibility(View.GONE);
        }
    }

    static boolean isDrawer(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof DrawerLayoutParams && ((DrawerLayoutParams) lp).gravity != LayoutParams.UNSPECIFIED_GRAVITY
                && (((DrawerLayoutParams) lp).gravity & Gravity.HORIZONTAL_GRAVITY_MASK & ~Gravity.CENTER_HORIZONTAL) != 0;
    }

    /** Whether the drawer view is open. */
    public static boolean m(View drawer) {
        ViewGroup.LayoutParams lp = drawer.getLayoutParams();
        return lp instanceof DrawerLayoutParams && ((DrawerLayoutParams) lp).open;
    }

    /** Whether the drawer view is on screen. */
    public static boolean o(View drawer) {
        return m(drawer) && drawer.getVisibility() == View.VISIBLE;
    }

    /** Opens the drawer view. */
    public void p(View drawer) {
        ((DrawerLayoutParams) drawer.getLayoutParams()).open = true;
        drawer.setVisibility(View.VISIBLE);
        drawer.bringToFront();
        if (listener != null) {
            listener.onDrawerOpened(drawer);
        }
    }

    /** Closes the drawer view. */
    public void b(View drawer) {
        ((DrawerLayoutParams) drawer.getLayoutParams()).open = false;
        drawer.setVisibility(View.GONE);
        if (listener != null) {
            listener.onDrawerClosed(drawer);
        }
    }

    /** The drawer child at the given edge gravity, or null. */
    public View d(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            if (isDrawer(child)) {
                int edge = Gravity.getAbsoluteGravity(((DrawerLayoutParams) child.getLayoutParams()).gravity,
                        getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
                if (edge == wanted) {
                    return child;
                }
            }
        }
        return null;
    }

    /** Lock mode of the drawer at the edge: 0, unlocked (nothing here locks it). */
    public int g(int gravity) {
        return 0;
    }

    public static String j(int gravity) {
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            return "LEFT";
        }
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            return "RIGHT";
        }
        return Integer.toHexString(gravity);
    }

    public void setDrawerListener(DrawerEventListener listener) {
        this.listener = listener;
    }

    @Override
    public DrawerLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new DrawerLayoutParams(getContext(), attrs);
    }

    @Override
    protected DrawerLayoutParams generateDefaultLayoutParams() {
        return new DrawerLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected DrawerLayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new DrawerLayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof DrawerLayoutParams;
    }
}
