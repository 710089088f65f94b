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
	public void onReceive ( Context context, Intent intet )
	{
		Bundle bun = intet.getExtras();
		String receivedmsg = bun.getString("RESULT_CODE");
		if (receivedmsg.equals("LOCAL")) {

			final Context appContext = this.activity.getApplicationContext();
			Toast.makeText(appContext, " receiving data... ", Toast.LENGTH_SHORT).show();

			try {
				
				final HUDActivity act = CoordinatesReceiver.this.activity;

				new WebRequestTask(act)
				.execute(
				"http://203.0.113.10/html/getCoordinates.php?deviceId=" + ((UserVo) act.getApplicationContext()).deviceId
				+ "&tDate=&limit=10&offset=" + act.devices.size());

			} catch (Exception e) {
				Toast.makeText(appContext, " Exception in Service.... ", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
