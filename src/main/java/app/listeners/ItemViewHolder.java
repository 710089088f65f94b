/*
 * Plain holder for one image view and four text views belonging to a single list row.
 */
package app.listeners;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder {
    public ImageView imageView;
    public TextView textView6;
    public TextView textView4;
    public TextView textView5;
    public TextView addressAlarm;
}
