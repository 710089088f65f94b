// Stand-in for androidx.appcompat.widget.Toolbar: the platform android.widget.Toolbar plus the expanded-action-view holder the files read (compile-only).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    public d4_2 S;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
