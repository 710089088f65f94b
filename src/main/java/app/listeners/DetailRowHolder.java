/*
 * Plain holder of one row's icon and four text views; it has no behavior, and every field starts
 * null.
 */
package app.listeners;

import android.widget.ImageView;
import android.widget.TextView;

public final class DetailRowHolder {
    public ImageView icon;
    public TextView titleText;
    public TextView detailsText;
    public TextView timeText;
    public TextView secondaryText;
    public DetailRowHolder() {}
}
