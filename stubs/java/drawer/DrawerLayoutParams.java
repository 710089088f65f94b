// Stand-in for drawer.DrawerLayoutParams (DrawerLayout.LayoutParams): FrameLayout params that also record whether the drawer is open.
package drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DrawerLayoutParams extends FrameLayout.LayoutParams {
    public boolean open;

    public DrawerLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayoutParams(int width, int height) {
        super(width, height);
    }

    public DrawerLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
