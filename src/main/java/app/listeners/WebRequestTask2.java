/*
 * Posts a fixed form field to a URL in the background and fills an AddUser screen from the JSON
 * reply. mode picks the target: 0 loads user records into the list behind a progress dialog, 1
 * loads device types, and any other value loads vehicle types. onPreExecute builds postData,
 * doInBackground stores the reply text in response or the failure message in error, and
 * onPostExecute parses it on the main thread. Each reply must be an object holding a data array.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

import tracker.eagle.globaleagletracking.AddUser;
import tracker.eagle.globaleagletracking.R;
import tracker.eagle.globaleagletracking.UserVo;

public final class WebRequestTask2 extends AsyncTask<String, Void, Void> {

	public final AddUser	activity;
	/**
	 * postData starts empty, so the body begins with an ampersand once onPreExecute appends to it.
	 */
	public String	postData	= "";
	public String	response;
	/**
	 * error is set only when the request throws, and processResult uses it to choose between a
	 * toast and parsing response.
	 */
	public String	error		= null;
	public int		mode;

	public WebRequestTask2 ( AddUser parentActivity, int selectionMode )
	{
		this.mode = selectionMode;
		this.activity = parentActivity;
	}

	/**
	 * The third argument is ignored. The two-argument constructor would keep a mode of 5 and reach
	 * the vehicle-type default, but this one turns 5 into user-list mode 0.
	 */
	public WebRequestTask2 ( AddUser parentActivity, int selectionMode, int unused )
	{
		// Modes other than 1 and 2 fall back to 0
		this(parentActivity, selectionMode == 1 ? 1 : (selectionMode == 2 ? 2 : 0));
	}

	@Override
	public final void onPreExecute ( )
	{
		switch (mode) {
		case 0: /* user list */
			final AddUser act = this.activity;
			// Only user-list mode shows a dialog. The user cannot cancel it, and processResult
			// closes it.
			act.progressDialog = new ProgressDialog(act);
			act.progressDialog.setMessage(act.resources.getString(R.string.pleaseWait) + "...");
			act.progressDialog.setCancelable(false);
			act.progressDialog.show();
			try {
				// Every mode appends the same data field, and an encoding error is swallowed,
				// leaving the body unchanged.
				postData += "&" + URLEncoder.encode("data", "UTF-8") + "=" + " --- simple test";
			} catch (Exception e) {
			}
			break;
		
		case 1: /* device type */
			
			try {
				postData += "&" + URLEncoder.encode("data", "UTF-8") + "=" + " --- simple test";
			} catch (Exception e) {
			}
			break;
		
		default: /* vehicle type */
			
			try {
				postData += "&" + URLEncoder.encode("data", "UTF-8") + "=" + " --- simple test";
			} catch (Exception e) {
			}
			break;
		
		}
	}

	@Override
	public final Void doInBackground ( String... params )
	{
		// All three modes send the request the same way, and mode matters only before and after
		// it.
		switch (mode) {
		case 0: /* user list */
			doRequest(params);
			break;
		
		case 1: /* device type */
			
			doRequest(params);
			break;
		
		default: /* vehicle type */			
			doRequest(params);
			break;
		
		}
		return null;
	}

	public final void doRequest( String... params ) {
		BufferedReader reader = null;
		switch (mode) {
		case 0: /* user list */
			try {
				URL url = new URL(params[0]);
				URLConnection con = url.openConnection();
				// setDoOutput makes the connection send postData as the request body, which for
				// HTTP turns it into a POST.
				con.setDoOutput(true);
				OutputStreamWriter wr = new OutputStreamWriter(con.getOutputStream());
				wr.write(postData);
				wr.flush();
				reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
				StringBuilder sb = new StringBuilder();
				String line = null;
				// Lines are joined with a trailing space, so line breaks in the reply become
				// spaces before JSON parsing.
				while ((line = reader.readLine()) != null)
					sb.append(line + " ");
				response = sb.toString();
			} catch (Exception e) {
				// On failure response stays null and only error is set.
				error = e.getMessage();
			} finally {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
			break;
		
		case 1: /* device type */
			
			try {
				URL url = new URL(params[0]);
				URLConnection con = url.openConnection();
				con.setDoOutput(true);
				OutputStreamWriter wr = new OutputStreamWriter(con.getOutputStream());
				wr.write(postData);
				wr.flush();
				reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null)
					sb.append(line + " ");
				response = sb.toString();
			} catch (Exception e) {
				error = e.getMessage();
			} finally {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
			break;
		
		default: /* vehicle type */			
			try {
				URL url = new URL(params[0]);
				URLConnection con = url.openConnection();
				con.setDoOutput(true);
				OutputStreamWriter wr = new OutputStreamWriter(con.getOutputStream());
				wr.write(postData);
				wr.flush();
				reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null)
					sb.append(line + " ");
				response = sb.toString();
			} catch (Exception e) {
				error = e.getMessage();
			} finally {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
			break;
		
		}
	}

	@Override
	public final void onPostExecute ( Void result )
	{
		processResult();
	}

	public final void processResult ( )
	{
		final AddUser act = this.activity;
		switch (mode) {
		case 0: /* user list */
			// The progress dialog is closed first, so it goes away even when the request failed.
			if (act.progressDialog.isShowing()) {
				act.progressDialog.cancel();
			}
			if (error != null) {
				Context context = act.getApplicationContext();
				androidx.activity.MessageHelpers.toast(new StringBuilder("------------web on post error---------"), error, context, 1);
			} else {
				try {
					// A missing data array or any parse error lands in the empty catch, and the
					// list is then left as it was.
					JSONObject json = new JSONObject(response);
					JSONArray jsonArr = json.optJSONArray("data");
					int len = jsonArr.length();
					for (int i = 0; i < len; i++) {
						DeviceRecord item = new DeviceRecord();
						JSONObject jsonObj = jsonArr.getJSONObject(i);
						String vehicleNo = jsonObj.optString("vehicleNo").toString();
						String deviceId = jsonObj.optString("DeviceId").toString();
						String password = jsonObj.optString("Password").toString();
						String cellNo = jsonObj.optString("cellNo").toString();
						String userName = jsonObj.optString("UserName").toString();
						String id = jsonObj.optString("id").toString();
						String parentId = jsonObj.optString("parentId").toString();
						String phoneNo = jsonObj.optString("phoneNo").toString();
						String deviceType = jsonObj.optString("DeviceType").toString();
						String vehicleType = jsonObj.optString("vehicleType").toString();
						String devicePassword = jsonObj.optString("devicePassword").toString();

						item.vehicleNo = vehicleNo;
						item.deviceId = deviceId;
						item.password = password;
						item.cellNo = cellNo;
						item.userName = userName;
						item.id = id;
						item.parentId = parentId;
						item.phoneNo = phoneNo;
						item.devicePassword = devicePassword;
						item.deviceType = deviceType;
						item.vehicleType = vehicleType;
						// selectedType and the app-wide selectedUserId are overwritten on every
						// row, so after the loop both hold the last row's id.
						act.selectedType = id;
						((UserVo) act.getApplicationContext()).selectedUserId = act.selectedType;
						act.userIds.add(item);
					}

					// userIds is appended to and never cleared here, so a second run adds to the
					// earlier records before the new adapter is built.
					act.listAdapter = new ItemListAdapter(act, act, act.userIds);
					act.userListView.setSelector(R.drawable.list_selector);
					act.userListView.setAdapter(act.listAdapter);
				} catch (Exception e) {
				}
			}
			break;
		
		case 1: /* device type */
			
			if (error != null) {
				Context context = act.getApplicationContext();
				androidx.activity.MessageHelpers.toast(new StringBuilder("------------web on post error---------"), error, context, 1);
			} else {
				try {
					JSONObject json = new JSONObject(response);
					JSONArray jsonArr = json.optJSONArray("data");
					int len = jsonArr.length();
					for (int i = 0; i < len; i++) {
						JSONObject jsonObj = jsonArr.getJSONObject(i);
						String id = jsonObj.optString("id").toString();
						String name = jsonObj.optString("name").toString();
						// Each name goes into the spinner list and into deviceTypeMap paired with
						// its id.
						act.deviceTypes.add(name);
						act.deviceTypeMap.put(name, id);
					}
					// The spinner is rebuilt only after all rows are added, and a parse failure
					// skips it.
					act.populateTypeSpinner();
				} catch ( Exception e ) {}
			}
			break;
		
		default: /* vehicle type */			
			if (error != null) {
				Context context = act.getApplicationContext();
				androidx.activity.MessageHelpers.toast(new StringBuilder("------------web on post error---------"), error, context, 1);
			} else {
				try {
					JSONObject json = new JSONObject(response);
					JSONArray jsonArr = json.optJSONArray("data");
					int len = jsonArr.length();
					for (int i = 0; i < len; i++) {
						JSONObject jsonObj = jsonArr.getJSONObject(i);
						String id = jsonObj.optString("id").toString();
						String name = jsonObj.optString("name").toString();
						// This works as for device types, but fills vehicleTypes and
						// vehicleTypeMap and then the vehicle-type spinner.
						act.vehicleTypes.add(name);
						act.vehicleTypeMap.put(name, id);
					}
					act.populateVehicleTypeSpinner();
				} catch ( Exception e ) {}
			}
			break;
		
		}
	}
}
