/*
 * Hosts panel content that closes when touched outside its bounds and lets the PanelDelegate see
 * key events first; both paths call the delegate before the usual ViewGroup handling.
 */
package app.view;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.ContentFrameLayout;
import androidx.core.content.ContextCompat;

public final class DecorContentLayout extends ContentFrameLayout {
    public final PanelDelegate callback;

    public DecorContentLayout(PanelDelegate callback, ContextThemeWrapper context) {
        super(context, null);
        this.callback = callback;
    }

    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            // a touch outside the bounds (with a 5px margin) closes the panel
            if (x < -5 || y < -5 || x > getWidth() + 5 || y > getHeight() + 5) {
                PanelDelegate callback = this.callback;
                callback.closePanel(callback.getPanel(0), true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override // android.view.View
    public final void setBackgroundResource(int resId) {
        // Loads the drawable through ContextCompat using this view's themed context.
        setBackgroundDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    @Override // android.view.ViewGroup, android.view.View
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // super runs only when the delegate returns false.
        return this.callback.handleKeyEvent(keyEvent) || super.dispatchKeyEvent(keyEvent);
    }
}
