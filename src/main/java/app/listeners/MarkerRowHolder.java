/*
 * Holds the views of one marker list row: name, distance, time, speed and status texts, icon and
 * container.
 */
package app.listeners;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class MarkerRowHolder {

	public TextView		nameText;
	public TextView		distanceText;
	public TextView		timeText;
	public TextView		speedText;
	public TextView		statusText;
	public ImageView		icon;
	public RelativeLayout	container;
}
