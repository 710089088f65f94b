// Stand-in for androidx.drawerlayout.widget.DrawerLayout (with its DrawerListener and LayoutParams): a FrameLayout that shows its edge-gravity child when opened and hides it when closed.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    /** Told when a drawer opens or closes. */
    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    /** FrameLayout params that also record whether the drawer is open. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public boolean open;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public DrawerListener listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A drawer is a child with a horizontal layout gravity; it starts closed. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child)) {
            ((LayoutParams) child.getLayoutParams()).open = false;
            // Closed drawers are GONE here and take no part in layout. DrawerLayout instead lays
            // them out off-screen as INVISIBLE and slides them in and out.
            child.setVisibility(View.GONE);
        }
    }

    static boolean isDrawer(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams && ((LayoutParams) lp).gravity != FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY
                && (((LayoutParams) lp).gravity & Gravity.HORIZONTAL_GRAVITY_MASK & ~Gravity.CENTER_HORIZONTAL) != 0;
    }

    /** Whether the drawer view is open. */
    public static boolean isDrawerOpen(View drawer) {
        ViewGroup.LayoutParams lp = drawer.getLayoutParams();
        return lp instanceof LayoutParams && ((LayoutParams) lp).open;
    }

    /** Whether the drawer view is on screen. */
    public static boolean isDrawerVisible(View drawer) {
        // Here a drawer counts as visible only when it is open and VISIBLE. In DrawerLayout it
        // counts as visible whenever any part of it is on screen, including mid-slide.
        return isDrawerOpen(drawer) && drawer.getVisibility() == View.VISIBLE;
    }

    /** Opens the drawer view. */
    public void openDrawer(View drawer) {
        ((LayoutParams) drawer.getLayoutParams()).open = true;
        // Any child with these params opens here, and the listener fires at once. DrawerLayout
        // throws IllegalArgumentException for a view that is not a drawer, and reports the drawer
        // as opened only once the slide settles.
        drawer.setVisibility(View.VISIBLE);
        drawer.bringToFront();
        if (listener != null) {
            listener.onDrawerOpened(drawer);
        }
    }

    /** Closes the drawer view. */
    public void closeDrawer(View drawer) {
        ((LayoutParams) drawer.getLayoutParams()).open = false;
        drawer.setVisibility(View.GONE);
        if (listener != null) {
            listener.onDrawerClosed(drawer);
        }
    }

    /** The drawer child at the given edge gravity, or null. */
    public View findDrawerWithGravity(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            if (isDrawer(child)) {
                int edge = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity,
                        getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
                if (edge == wanted) {
                    return child;
                }
            }
        }
        return null;
    }

    /** Lock mode of the drawer at the edge: 0, unlocked (nothing here locks it). */
    public int getDrawerLockMode(int gravity) {
        return 0;
    }

    public static String gravityToString(int gravity) {
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            return "LEFT";
        }
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            return "RIGHT";
        }
        return Integer.toHexString(gravity);
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new LayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }
}
