// Stand-in for panel.PanelMenu: the drawable type the action-bar indicator callback takes.
package panel;

import android.graphics.drawable.Drawable;

public abstract class PanelMenu extends Drawable {
}
