/*
 * Holds the button, layout and text view of one list row so an adapter can reach them without
 * finding them again.
 */
package app.listeners;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RowViewHolder{
  public Button button;
  public RelativeLayout layout;
  public TextView textView;
}
