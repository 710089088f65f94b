/*
 * Holds the name, speed, status, time and address text views and one action button.
 */
package app.listeners;

import android.widget.Button;
import android.widget.TextView;

public final class InfoViewHolder {

    public TextView nameView;
    public TextView speedView;
    public TextView statusView;
    public TextView timeView;
    public TextView addressView;
    public Button actionButton;
}
