/*
 * Lets a date field's end icon act as a clear button, picking the field by mode: 0 works on
 * TMHistoryList.fromDateView and any other value on toDateView, both static fields of that
 * activity.
 */
package app.listeners;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import tracker.eagle.globaleagletracking.TMHistoryList;

public final class ClearTextTouchListener implements View.OnTouchListener {
    
    public final int mode;
    
    public ClearTextTouchListener(int n) {
        mode = n;
    }
    
    // A tap released over the right-hand drawable clears the field.
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean handled;
        switch(mode) {
            case 0: 
                handled = false;
                // Down and move events return false, so the view still handles them itself.
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of getCompoundDrawables() is the right-hand drawable, and only its
                    // width is used for the hit test.
                    Rect rect = TMHistoryList.fromDateView.getCompoundDrawables()[2].getBounds();
                    // The hit zone is the drawable's width plus the end padding, measured from the
                    // view's right edge. With width 400, drawable 48 and paddingEnd 16, a release
                    // at x >= 336 clears the field and one at 300 does not.
                    if(event.getX() >= TMHistoryList.fromDateView.getWidth() - rect.width() - TMHistoryList.fromDateView.getPaddingEnd()) {
                        TMHistoryList.fromDateView.setText("");
                        handled = true;
                    }
                }
                break;

            default: 
                handled = false;
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    Rect rect = TMHistoryList.toDateView.getCompoundDrawables()[2].getBounds();
                    if(event.getX() >= TMHistoryList.toDateView.getWidth() - rect.width() - TMHistoryList.toDateView.getPaddingEnd()) {
                        TMHistoryList.toDateView.setText("");
                        handled = true;
                    }
                }
                break;
        }
        
        return handled;
    }
}
