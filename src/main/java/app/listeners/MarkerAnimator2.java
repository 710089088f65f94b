/*
 * Steps a marker along a history track by one segment per run. Each call places it between point
 * initialIndex and the next one with the spherical interpolator and turns it toward the next
 * point. It then updates HistoryTrack's speed, time, distance and vehicle views, centres the
 * camera on the segment start and advances the shared static HistoryTrack.initialIndex. It reposts
 * itself on the track's handler every 300 ms until progress reaches 1 or the points run out.
 * points and infos must be parallel lists of LatLng and DeviceLocation.
 */
package app.listeners;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.CameraUpdateFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import m4.SphericalInterpolator;
import tracker.eagle.globaleagletracking.HistoryTrack;
import tracker.eagle.globaleagletracking.R;
import tracker.eagle.globaleagletracking.UserVo;

public final class MarkerAnimator2 implements Runnable {

	public final List				infos;
	public final boolean			reversed;
	public final List      		points;
	public final HistoryTrack	track;
	public final UserVo			user;
	public final Marker					marker;
	public final SphericalInterpolator	geo;
	public final Interpolator			interpolator;
	public final long				startTime;

	public MarkerAnimator2 ( HistoryTrack parentActivity, long animationStartTime, LinearInterpolator animationInterpolator,
		ArrayList markerList, List infoList, Marker selectedMarker,
		SphericalInterpolator sphericalInterpolator, UserVo user )
	{
		this.track = parentActivity;
		this.startTime = animationStartTime;
		this.interpolator = animationInterpolator;
		this.points = markerList;
		this.infos = infoList;
		this.marker = selectedMarker;
		this.geo = sphericalInterpolator;
		this.user = user;
		this.reversed = false;
	}

	@Override
	public void run ( )
	{
		// Progress is measured over a fixed 600000 ms window from startTime, so 300000 ms after
		// the start gives 0.5. The interpolator is applied twice, which leaves the value unchanged
		// for the linear interpolator passed in.
		float elapsed = (SystemClock.uptimeMillis() - startTime) / (float) 600000;
		TimeInterpolator timeInterpolator = interpolator;
		float progressFraction = timeInterpolator.getInterpolation(elapsed);
		float ratio = timeInterpolator.getInterpolation(progressFraction);
		// A segment exists only while initialIndex has a successor, so with one point or none the
		// else branch runs at once.
		if (HistoryTrack.initialIndex < points.size() - 1) {
	
		DeviceLocation markerInfo = (DeviceLocation) infos.get(HistoryTrack.initialIndex);
		marker.setPosition(geo.interpolate(ratio, (LatLng) points.get(HistoryTrack.initialIndex), 
		(LatLng) points.get(HistoryTrack.initialIndex + 1)));
		marker.refresh();

		LatLng current = marker.getPosition();
		LatLng next = new LatLng((double) ((LatLng) points.get(HistoryTrack.initialIndex + 1)).latitude,
				(double) ((LatLng) points.get(HistoryTrack.initialIndex + 1)).longitude);
		
		double dx = Math.abs(current.latitude - next.latitude);
		double dy = Math.abs(current.longitude - next.longitude);
		DecimalFormat format = new DecimalFormat("##.##");
		float bearing = -1f;
		
		// The quadrant comes from the direction of the latitude and longitude steps, and
		// atan(dy/dx) measures from the latitude axis. Moving north 1 and east 1 gives 45, and
		// south 1 and east 1 gives 90 - 45 + 90 = 135. When dx is 0, dy/dx is infinite and atan
		// gives 90.
		if ((current.latitude < next.latitude) && (current.longitude < next.longitude)) {
			bearing = (float) Math.toDegrees(Math.atan(dy / dx));
		} else if ((current.latitude >= next.latitude) && (current.longitude < next.longitude)) {
			bearing = (float) (90d - Math.toDegrees(Math.atan(dy / dx)) + 90d);
		} else if ((current.latitude >= next.latitude) && (current.longitude >= next.longitude)) {
			bearing = (float) (Math.toDegrees(Math.atan(dy / dx)) + 180d);
		} else if ((current.latitude < next.latitude) && (current.longitude >= next.longitude)) {
			bearing = (float) (90d - Math.toDegrees(Math.atan(dy / dx)) + 270d);
		}
		// Every branch gets the same extra 90, so the north-east example is set as 135.
		bearing += 90f;
		// a vehicle standing still (no difference) keeps its heading
		if (dx != 0 || dy != 0) marker.setRotation(bearing);

		try {
			// Errors while filling the views are toasted so the camera move and index step below
			// still run.
			this.track.speedView.setText(markerInfo.speed + " " + this.track.resources
			.getString(R.string.Kmh));

			this.track.timeView.setText(markerInfo.dateTime);
			// totalDistance is divided by 1000 and shown with at most two decimals, so 1500 is
			// shown as 1.5.
			this.track.distanceView.setText(format.format(this.track.totalDistance / 1000.0) + " "
			+ this.track.resources.getString(R.string.Km));
			this.track.vehicleNoView.setText(this.user.vehicleNumber + "--> " + track.resources.getString(R.string.drivebehaviour)
			+ " " + this.track.drivingSummary);

		} catch    (Exception e) {
			Context context = track.getApplicationContext();
			androidx.activity.MessageHelpers.toastError(e, new StringBuilder("error "), context, 0);
		}

		LatLng previous = new LatLng((double) ((LatLng) points.get(HistoryTrack.initialIndex)).latitude,
				(double) ((LatLng) points.get(HistoryTrack.initialIndex)).longitude);
		// The camera first jumps to the segment start and then animates there with zoom 15, tilt
		// 40 and bearing 90.
		CameraPosition prevPosition = new CameraPosition(previous, 15f, 40f, 90f);

		track.googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(
		(double) ((LatLng) points.get(HistoryTrack.initialIndex)).latitude,
		(double) ((LatLng) points.get(HistoryTrack.initialIndex)).longitude)));
		track.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(prevPosition));
		// initialIndex is static, so its value carries across runs and instances, and it goes back
		// to 0 only when the track ends.
		HistoryTrack.initialIndex++;
		} else {


			// At the last point the index is reset, the posted animation task is removed and the
			// button goes back to play.
			HistoryTrack.initialIndex = 0;
			this.track.handler.removeCallbacks(this.track.animationTask);
			Drawable icon = track.getResources().getDrawable(R.drawable.cab_btn_follow);
			track.followButton.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
			track.followButton.setText(this.track.resources.getString(R.string.play));
			track.routeShown = false;
			// Setting progress to 2 forces the stop branch below, so nothing more is posted.
			progressFraction = 2f;

		}

		if (progressFraction < 1) {
			this.track.handler.postDelayed(this, 300);
		} else {
			// reversed is always false here, so the marker stays visible.
			this.marker.setVisible(!this.reversed);
		}
	}
}
