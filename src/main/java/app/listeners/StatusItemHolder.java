/*
 * A plain holder for a client status row's views; every field stays null until whoever inflates
 * the row fills it.
 */
package app.listeners;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of a client status row (status_item). */
public final class StatusItemHolder {
    public ImageView imageView;
    public TextView textView2;
    public TextView textView4;
    public TextView textView5;
    public TextView textView6;
    public TextView addressAlarm;
    public TextView textView8;
    public Button buttonEdit;
}
