/*
 * Reacts to a broadcast whose RESULT_CODE extra is LOCAL by showing a short toast and starting a
 * WebRequestTask for the parent HUD activity. The task asks for up to ten coordinates for the
 * app-wide device id, with the offset taken from how many entries hud.devices holds at that
 * moment.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import tracker.eagle.globaleagletracking.HUDActivity;
import tracker.eagle.globaleagletracking.UserVo;

public final class CoordinatesReceiver extends BroadcastReceiver {

	public final HUDActivity activity;

	public CoordinatesReceiver ( HUDActivity parentActivity )
	{
		this.activity = parentActivity;
	}

	@Override
	public void onReceive ( Context context, Intent intent )
	{
		Bundle extras = intent.getExtras();
		String resultCode = extras.getString("RESULT_CODE");
		// Any other RESULT_CODE value is ignored, and only LOCAL starts a fetch.
		if (resultCode.equals("LOCAL")) {

			final Context appContext = this.activity.getApplicationContext();
			Toast.makeText(appContext, " receiving data... ", Toast.LENGTH_SHORT).show();

			try {
				
				final HUDActivity hud = CoordinatesReceiver.this.activity;

				// The application context is cast to UserVo to read the device id, so the app must
				// run with that application class.
				new WebRequestTask(hud)
				.execute(
				"http://203.0.113.10/html/getCoordinates.php?deviceId=" + ((UserVo) hud.getApplicationContext()).deviceId
				+ "&tDate=&limit=10&offset=" + hud.devices.size());

			} catch (Exception e) {
				Toast.makeText(appContext, " Exception in Service.... ", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
