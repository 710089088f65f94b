/*
 * A plain holder for one fleet-list row's views: every field starts null and is filled by whoever
 * inflates the row, so a recycled row can be bound again without looking its views up.
 */
package app.listeners;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of a fleet list row (list_item1). */
public final class ListItemHolder {
    public ImageView imageView;
    public TextView textView2;
    public TextView textView3;
    public TextView textView4;
    public TextView textView5;
    public TextView textView6;
    public TextView textView7;
    public TextView textView8;
    public TextView textView9;
    public TextView textView10;
    public TextView textView11;
    public TextView textView12;
    public TextView textView13;
    public TextView textView14;
    public TextView textView15;
    public TextView textView16;
    public TextView textView17;
    public TextView textView18;
    public TextView textView26;
    public RelativeLayout lineItem;
}
