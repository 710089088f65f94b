/*
 * Handles clicks on the history replay screen's controls: one listener is made per control, and
 * the mode given at construction picks the action. Each action reads and changes public fields of
 * the HistoryTrack activity it holds, such as the map, the buttons, the replay flags, the handler
 * and the static start and end indices. It then updates that control's icon and label. Replay is
 * started through HistoryTrack.startReplay and paused by removing the activity's pending animation
 * task from its handler.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import m4.SphericalInterpolator;
import tracker.eagle.globaleagletracking.HistoryTrack;
import tracker.eagle.globaleagletracking.R;

public final class HistoryTrackClickListener implements View.OnClickListener {
	/**
	 * Picks the branch in onClick: values 0 to 6 each have an action, and any other value resets
	 * the replay window.
	 */
	public final int mode;
	public final HistoryTrack track;

	public HistoryTrackClickListener(HistoryTrack owner, int mode) {
		this.mode = mode;
		this.track = owner;
	}

	@Override
	public final void onClick(View view) {
		HistoryTrack track = this.track;
		switch (mode) {
			// Only sets the route button to its active icon and label and shows the "route not
			// found" message; nothing is looked up.
			case 0:
				Drawable icon = track.getResources().getDrawable(R.drawable.cab_btn_route_active);
				track.routeButton.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
				track.routeButton.setText(track.resources.getString(R.string.Route));
				Toast.makeText(track.getApplicationContext(), track.resources.getString(R.string.routeNotFound) + ".... ", Toast.LENGTH_SHORT).show();
				return;
			case 1:
				// Traffic is toggled from the map's current state, so the icon matches what the
				// map shows after the click.
				if (track.googleMap.isTrafficEnabled()) {
					track.googleMap.setTrafficEnabled(false);
					icon = track.getResources().getDrawable(R.drawable.traffic);
				} else {
					track.googleMap.setTrafficEnabled(true);
					icon = track.getResources().getDrawable(R.drawable.cab_traffic_active);
				}
				track.trafficButton.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
				track.trafficButton.setText(track.resources.getString(R.string.Traffic));
				return;
			case 2:
				Drawable satelliteIcon;
				// Type 1 switches to type 4 and shows the active icon. Type 4 returns to type 1,
				// and any other type also goes to 4; both of these show the inactive icon.
				if (track.googleMap.getMapType() == 1) {
					track.googleMap.setMapType(4);
					track.googleMap.refresh();
					satelliteIcon = track.getResources().getDrawable(R.drawable.cab_satellite_active);
				} else {
					if (track.googleMap.getMapType() == 4) {
						track.googleMap.setMapType(1);
					} else {
						track.googleMap.setMapType(4);
						track.googleMap.refresh();
					}
					satelliteIcon = track.getResources().getDrawable(R.drawable.cab_satellite);
				}
				track.satelliteButton.setCompoundDrawablesWithIntrinsicBounds(null, satelliteIcon, null, null);
				track.satelliteButton.setText(track.resources.getString(R.string.Satellitle));
				return;
			case 3:
				// Here routeShown marks a running replay, so a click while it is true pauses by
				// dropping the pending animation task. The null check covers a handler or task
				// that has not been created yet.
				if (track.routeShown) {
					Drawable playIcon = track.getResources().getDrawable(R.drawable.cab_btn_follow);
					track.followButton.setCompoundDrawablesWithIntrinsicBounds(null, playIcon, null, null);
					track.followButton.setText(track.resources.getString(R.string.play));
					if (!(track.animationTask == null || track.handler == null)) {
						track.handler.removeCallbacks(track.animationTask);
					}
					track.routeShown = false;
					return;
				}
				HistoryTrack.startReplay(track, track.currentMarker, track.locationPoints, new SphericalInterpolator());
				Drawable pauseIcon = track.getResources().getDrawable(R.drawable.cab_btn_follow_active);
				track.followButton.setCompoundDrawablesWithIntrinsicBounds(null, pauseIcon, null, null);
				track.followButton.setText(track.resources.getString(R.string.pause));
				track.routeShown = true;
				return;
			// Both branches call startReplay from the current marker over the same points and swap
			// the replay button for the resume button; only the routeShown branch also clears that
			// flag.
			case 4:
				if (track.routeShown) {
					HistoryTrack.startReplay(track, track.currentMarker, track.locationPoints, new SphericalInterpolator());
					track.replayButton.setVisibility(View.GONE);
					track.resumeButton.setVisibility(View.VISIBLE);
					track.routeShown = false;
					return;
				}
				HistoryTrack.startReplay(track, track.currentMarker, track.locationPoints, new SphericalInterpolator());
				track.replayButton.setVisibility(View.GONE);
				track.resumeButton.setVisibility(View.VISIBLE);
				return;
			// Pauses by removing the scheduled animation task, shows the replay button again and
			// sets routeShown to true.
			case 5:
				if (!(track.animationTask == null || track.handler == null)) {
					track.handler.removeCallbacks(track.animationTask);
				}
				track.routeShown = true;
				track.replayButton.setVisibility(View.VISIBLE);
				track.resumeButton.setVisibility(View.GONE);
				return;
			case 6:
				// Moves the window by the number typed beside the seek bar. With endIndex 20, a
				// value of 10 and trafficShown false, startIndex becomes 20 and endIndex 30. With
				// trafficShown true, endIndex is recomputed from the unchanged startIndex. While
				// endIndex is still 0, it becomes startIndex plus the value. Text that is not a
				// number throws NumberFormatException.
				if (HistoryTrack.endIndex > 0) {
					if (!track.trafficShown) {
						HistoryTrack.startIndex = HistoryTrack.endIndex;
						HistoryTrack.endIndex = new Integer(track.seekBarValue.getText().toString()).intValue() + HistoryTrack.endIndex;
					} else {
						HistoryTrack.endIndex = new Integer(track.seekBarValue.getText().toString()).intValue() + HistoryTrack.startIndex;
					}
				} else {
					HistoryTrack.endIndex = new Integer(track.seekBarValue.getText().toString()).intValue() + HistoryTrack.startIndex;
				}
				track.DirectionView(view);
				// Cleared after each step, so the next click advances from the new end.
				track.trafficShown = false;
				return;
			default:
				// Any mode without an action resets both static indices, so the next step starts
				// from index 0.
				HistoryTrack.endIndex = 0;
				HistoryTrack.startIndex = 0;
				Toast.makeText(track.getApplicationContext(), track.resources.getString(R.string.salePoint), Toast.LENGTH_SHORT).show();
				return;
		}
	}
}
