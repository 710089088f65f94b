package app.listeners;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder {
    public ImageView imageView;
    public TextView nameView;
    public TextView dateView;
    public TextView statusView;
    public TextView addressView;
}
