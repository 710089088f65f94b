/*
 * Posts a form body to a URL on a background thread and, back on the UI thread, parses the JSON
 * reply into fields and views of a MapsActivityOther. The integer type picks the branch in every
 * step. onPreExecute appends a "data" field to postData, and type 1 also shows the activity's
 * progress dialog. doInBackground hands the URLs to fetch, which writes postData to the first URL
 * and stores either the joined reply or the exception message. onPostExecute then calls
 * handleResponse, which reads the reply's "data" array as stop points (0), track points plus a map
 * redraw (1), customer areas (2), a total distance (3) or lock-button state (others); response,
 * errorMessage and postData carry each request's state across these steps.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import tracker.eagle.globaleagletracking.MapsActivityOther;
import tracker.eagle.globaleagletracking.R;
import tracker.eagle.globaleagletracking.UserVo;

public final class WebRequestTask3 extends AsyncTask {
	/**
	 * Chosen at construction and read by all four switches; any value other than 0 to 3 takes the
	 * default branches.
	 */
	public int type;
	
	/**
	 * Reply body, with every line followed by one space; it stays null when fetch catches an
	 * exception.
	 */
	public String response;
	
	public final MapsActivityOther activity;
	/**
	 * Set by fetch from the caught exception's message; when non-null, handleResponse shows a
	 * toast instead of parsing, and type 1 still closes its dialog.
	 */
	public String errorMessage;
	/**
	 * Starts empty, so the append in onPreExecute yields a body that begins with "&"; text a
	 * caller sets here before execute is kept in front of that field.
	 */
	public String postData;

	public WebRequestTask3(MapsActivityOther activity, int type) {
		errorMessage = null;
		postData = "";
		this.type = type;
		this.activity = activity;

	}

	/**
	 * The third argument is never read; only the normalised type reaches the main constructor.
	 */
	public WebRequestTask3(MapsActivityOther activity, int type, int ignored) {
		// Maps type values 1 to 4 to themselves and any other value to 0. For
		// example, (7, x) gives type 0 and (3, x) gives type 3. Type 4 has no case of its own in
		// any switch, so it runs the default branches.
		this(activity, type == 1 ? 1 : type != 2 ? ((type != 3) ? ((type == 4) ? 4 : 0) : 3)
				: 2);
	}

	/**
	 * Runs on the UI thread after doInBackground; obj is always null because every result travels
	 * through the fields instead.
	 */
	@Override
	public final void onPostExecute(Object obj) {
		handleResponse();
	}

	public final void handleResponse() {
	
		switch (type) {
		
		 // Type 0 rebuilds stopList from records carrying a "diff" value.
		 case 0:
			 // On failure the earlier stopList is left as it was, because the early return comes
			 // before the list is replaced.
			 if(errorMessage!=null){
					androidx.activity.MessageHelpers.toast(new StringBuilder("------------web on post error---------"), errorMessage,
							activity.getApplicationContext(), 1);
					return ;
				}

			 try {
				
				 JSONObject json = new JSONObject(response);
						// Replaced before the loop, so a record that fails to parse leaves a list
						// holding only the records before it.
						activity.stopList =new ArrayList<DeviceLocation>();
						JSONArray jarray=json.optJSONArray("data");
						int total = jarray.length();
							
						for (int k = 0; k < total; k++) {
							JSONObject jsonobj = jarray.getJSONObject(k);
							// isNull is true both for a missing "diff" key and for a JSON null, so
							// such records are skipped.
							if(!jsonobj.isNull("diff")){
								DeviceLocation location = new DeviceLocation();
								String deviceId = jsonobj.optString("deviceId").toString();
								String diff = jsonobj.optString("diff").toString();
								String toDate= jsonobj.optString("toDate").toString();
								String fromDate=jsonobj.optString("fromDate").toString();
								String latitude = jsonobj.optString("Latitude").toString();
								String longitude = jsonobj.optString("Longitude").toString();
								// new Double throws NumberFormatException on text that is not
								// numeric, including the empty string optString gives for a
								// missing key; the catch below then ends the loop.
								location.latitude = new Double(latitude);
								location.longitude = new Double(longitude);
								location.deviceId = deviceId;
								// For stops, dateTime holds the "diff" text and name holds
								// "toDate".
								location.dateTime=diff;
								location.name=toDate;
								location.fromDate=fromDate;
								activity.stopList.add(location);
							}
						}	
									
						} catch (Exception e) {}
	
			 
			 break;
			 
		case 1:
			if (errorMessage == null) {
				// any failure stops processing; the progress dialog is still closed below
				try {
					JSONObject json = new JSONObject(response);
					JSONArray jarray = json.optJSONArray("data");
					int total = jarray.length();

					for (int k = 0; k < total; k++) {
						JSONObject jsonobj = jarray
								.getJSONObject(k);
						DeviceLocation deviceLocation = new DeviceLocation();

						String formattedDate = jsonobj.optString("edt")
								.toString();
						// The parse must succeed for every record. One malformed "edt" ends the
						// loop through the outer catch, and records already added to
						// locations stay there.
						long eventTime = (new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss")).parse(formattedDate)
								.getTime();

						// skip the record that was already shown last time
						if (eventTime != activity.lastEventTime || activity.lastEventTime == 0) {
							// Reached when the record's time differs from lastEventTime, or when
							// lastEventTime is still 0, so on the first poll every record passes;
							// a later copy of the last shown record is dropped.
							String latitude = jsonobj.optString("Latitude")
									.toString();
							String longitude = jsonobj.optString("Longitude")
									.toString();
							String speed = jsonobj.optString("Speed")
									.toString();
							String edt = jsonobj.optString("edt").toString();
							String keywords = jsonobj.optString("keywords")
									.toString();
							String gsmsig = jsonobj.optString("gsmsig")
									.toString();
							String ignition = jsonobj.optString("ignition")
									.toString();
							// Defaults to "0" when the key is absent, so the parse at the fuel
							// step still gets a number and leaves fuelAvg at 0.
							String fuelInTank = "0";
							if (jsonobj.has("fuelInTank")) {
								fuelInTank = jsonobj.optString("fuelInTank")
										.toString();
							}

							String mileagePerLtr = "0";
							if (jsonobj.has("mileagePerLtr")) {
								mileagePerLtr = jsonobj
										.optString("mileagePerLtr").toString();
							}
							deviceLocation.latitude = new Double(latitude);
							deviceLocation.longitude = new Double(longitude);
							deviceLocation.speed = speed;
							deviceLocation.dateTime = edt;
							deviceLocation.keywords = keywords;
							deviceLocation.ignition = ignition;
							activity.speedText.setText((new StringBuilder(String
									.valueOf(activity.mResources
											.getString(R.string.Speed))))
									.append(": ").append(speed).append(" ")
									.append(activity.mResources.getString(R.string.Kmh))
									.append(" ").toString());
							activity.speedView.setText((new StringBuilder(String
									.valueOf(speed))).append(" ")
									.append(activity.mResources.getString(R.string.Kmh))
									.append(" ").toString());
							// Keeps everything from index 10, which for a "yyyy-MM-dd HH:mm:ss"
							// value is the time part with a leading space; an edt shorter than 10
							// characters throws and ends the loop.
							String time = edt.substring(10, edt.length());
							activity.timeText.setText((new StringBuilder(String
									.valueOf(activity.mResources
											.getString(R.string.time))))
									.append(":").append(time).toString());

							activity.lastTime.setText(time);

							String gsm = "";

							// gsm stays empty when gsmsig is empty; otherwise both texts must be
							// whole numbers, e.g. gsmsig "5" with gsmFactor "20" gives the GSM
							// label, a space and "100%".
							if (!gsmsig.equalsIgnoreCase("")) {
								if (activity.gsmFactor != null && !activity.gsmFactor.equals("")) {
									int factor = (new Integer(activity.gsmFactor)).intValue();
									gsm = (new StringBuilder(String
											.valueOf(activity.mResources
													.getString(R.string.GSM))))
											.append(" ")
											.append((new Integer(gsmsig))
													.intValue()
													* factor)
											.append("%").toString();
								} else {
									gsm = (new StringBuilder(String
											.valueOf(activity.mResources
													.getString(R.string.GSM))))
											.append(" ")
											.append((new Integer(gsmsig))
													.intValue()).append("%")
											.toString();
								}
							}

							// Only "jt" and "kt" change the lock state and button; any other
							// keyword leaves both as they were.
							if (keywords.equalsIgnoreCase("jt")) {
								activity.isLocked = true;
								activity.startTracking.setClickable(true);
								activity.startTracking.setText(activity.mResources
										.getString(R.string.gprsUnLock));

							} else if (keywords.equalsIgnoreCase("kt")) {
								activity.isLocked = false;
								activity.startTracking.setClickable(true);
								activity.startTracking.setText(activity.mResources
										.getString(R.string.gprsLock));
							}

							// Each of "NE" and "SW" is split on its comma into latitude and
							// longitude; a value without a comma makes index 1 throw, ending
							// processing at the outer catch.
							if (jsonobj.optString("NE") != null
									&& (!jsonobj.optString("NE").equals(""))
									&& jsonobj.optString("radius").equals("0")) {
								String NE = jsonobj.optString("NE").toString();
								String SW = jsonobj.optString("SW").toString();

								String neCord[] = NE.split(",");
								String swCord[] = SW.split(",");

								activity.neLatitude = neCord[0];
								activity.neLongitude = neCord[1];
								activity.swLatitude = swCord[0];
								activity.swLongitude = swCord[1];
							} else {
								// A record with "NE" but no "radius" also lands here, since
								// optString gives "" rather than "0", and parseInt of "" then
								// throws.
								if (jsonobj.optString("NE") != null
										&& (!jsonobj.optString("NE").equals(""))
										&& !jsonobj.optString("radius").equals(
												"0")) {
									String NE = jsonobj.optString("NE")
											.toString();
									String SW = jsonobj.optString("SW")
											.toString();

									String neCord[] = NE.split(",");
									String swCord[] = SW.split(",");

									activity.neLatitude = neCord[0];
									activity.neLongitude = neCord[1];
									activity.swLatitude = swCord[0];
									activity.swLongitude = swCord[1];
									activity.radius = Integer.parseInt(jsonobj.optString(
											"radius").toString());
								} else {
									// Clearing the corners to empty strings makes the drawing step
									// below skip setupFence.
									activity.neLatitude = "";
									activity.neLongitude = "";
									activity.swLatitude = "";
									activity.swLongitude = "";
								}
							}

							// mileagePerLtr must be a whole number, while fuelInTank may have
							// decimals.
							double fuelTank = new Double(fuelInTank)
									.doubleValue();
							int mileage = (new Integer(mileagePerLtr))
									.intValue();

							// totalDistance is divided by 1000, e.g. 12500 becomes 12.5, which
							// "##.##" shows as "12.5".
							activity.distance = activity.totalDistance / 1000D;

							double fuelAvg = 0.0D;
							// Division binds first, e.g. fuelTank 40, distance 12.5 and mileage 10
							// give 40 - 1.25 = 38.75; with either input at 0 or less, fuelAvg
							// stays 0 and no fuel text is shown.
							if (fuelTank > 0.0D && mileage > 0)
								fuelAvg = fuelTank - activity.distance / mileage;
							String fuel = "";
							if (fuelAvg > 0.0D) {
								fuel = "  "
										+ activity.mResources
												.getString(R.string.fuel)
										+ (new DecimalFormat("##.##"))
												.format(fuelAvg);
							}
							activity.distanceText.setText((new StringBuilder(String
									.valueOf(activity.mResources
											.getString(R.string.distance))))
									.append(": ")
									.append((new DecimalFormat("##.##"))
											.format(activity.distance))
									.append("  ")
									.append(activity.mResources.getString(R.string.Km))
									.append("  ").append(keywords).append(" ")
									.append(gsm).append(" ").append(fuel)
									.toString());
							if (!gsmsig.equals("")) {
								activity.gsmText.setText(gsm);
							} else {
								activity.gsmText.setText("NA");
							}
							if (fuel != null) {
								fuel.equals("");
							}

							activity.lastDayDistance.setText((new DecimalFormat("##.##"))
									.format(activity.distance)
									+ "  "
									+ activity.mResources.getString(R.string.Km));
							// Advancing lastEventTime after the add is what makes the next poll
							// skip this same record.
							activity.waitingForData = false;
							activity.locations.add(deviceLocation);
							activity.lastEventTime = eventTime;

						}
					}

					// locations is not cleared here, so points from earlier polls are redrawn
					// together with the new ones.
					if (activity.locations.size() > 0) {
						List routePoints = activity.toLatLngList(activity.locations);
						List areaPoints = activity.toLatLngList(activity.customersAreas);
						Iterator iterator = activity.locations.iterator();
						int speedFactor = 0;
						do {
							if (!iterator.hasNext()) {
								break;
							}
							DeviceLocation deviceLocation = (DeviceLocation) iterator
									.next();
							// Each stored speed must be a whole-number string, since "45.5" would
							// throw and skip the redraw; e.g. speeds 40, 50 and 61 sum to 151, and
							// integer division by 3 gives 50.
							speedFactor += (new Integer(deviceLocation.speed))
									.intValue();
						} while (true);

						int speedF = speedFactor / activity.locations.size();

						MapsActivityOther
								.resetMap(activity, activity.googleMap);

						MapsActivityOther.drawRoute(activity,
								activity.googleMap,
								(ArrayList) routePoints,
								activity.isFirst);
						// With geoFenceHidden set, only markers are drawn. Otherwise the geofence is
						// drawn first, and only when neLatitude is non-empty.
						if (activity.geoFenceHidden) {
							activity.drawCustomerAreas(areaPoints,
									routePoints);
						}
						else{
							UserVo vo=(UserVo)activity.getApplicationContext();
							if(activity.neLatitude!=null){
							
								if(!activity.neLatitude.equalsIgnoreCase("")){
									activity.setupFence(activity.swLatitude, activity.swLongitude, activity.neLatitude, activity.neLongitude, (ArrayList)areaPoints);
									activity.drawCustomerAreas(areaPoints,
											routePoints);
								}
								else{
								
									activity.drawCustomerAreas(areaPoints,
											routePoints);
								}
							}
							else{
								
								activity.drawCustomerAreas(areaPoints,
										routePoints);
							}
							
						}
					}

				} catch (Exception e) {
				}
			} else {
				androidx.activity.MessageHelpers.toast(new StringBuilder("------------web on post error---------"), errorMessage,
						activity.getApplicationContext(), 1);
			}
			// progressDialog is only non-null here because onPreExecute created it under the same
			// showProgress flag.
			if (activity.showProgress) {
				if (activity.progressDialog.isShowing()) {
					activity.progressDialog.cancel();
				}
				activity.progressDialog.dismiss();

			}
			break;
			
			
		case 2:
			
			if(errorMessage!=null){
				androidx.activity.MessageHelpers.toast(new StringBuilder("------------web on post error---------"), errorMessage,
						activity.getApplicationContext(), 1);
				return ;
			}
			try {
				JSONObject json = new JSONObject(response);
				// customersAreas is replaced before parsing, so a bad record leaves a partial list.
				// "id" must be a whole number.
				activity.customersAreas = new ArrayList<DeviceLocation>();
				JSONArray jarray = json.optJSONArray("data");
				int total = jarray.length();
				for (int k = 0; k < total; k++) {
					DeviceLocation location = new DeviceLocation();
					JSONObject jsonobj = jarray.getJSONObject(k);
					String deviceId = jsonobj.optString("deviceId").toString();
					String name = jsonobj.optString("name").toString();
					String lat = jsonobj.optString("lat").toString();
					String lng = jsonobj.optString("lng").toString();
					String id = jsonobj.optString("id").toString();
					location.name = name;
					location.deviceId = deviceId;
					// Both "lat" and "lng" must be numeric text, or the remaining records are not
					// loaded.
					location.latitude = new Double(lat);
					location.longitude = new Double(lng);
					location.id = new Integer(id);
					activity.customersAreas.add(location);
				}
			} catch (Exception e) {}
					break;
		case 3:
			if(errorMessage!=null){
				androidx.activity.MessageHelpers.toast(new StringBuilder("------------web on post error---------"), errorMessage,
						activity.getApplicationContext(), 1);
				return ;
			}
			 try {
					
				 JSONObject json = new JSONObject(response);
						JSONArray jarray=json.optJSONArray("data");
						int total = jarray.length();
							for (int k = 0; k < total; k++) {
								JSONObject jsonobj = jarray.getJSONObject(k);
								// optString renders a JSON null as "null", which the checks filter
								// out; a missing key gives "" and shows " Km". Each record
								// overwrites the text, so the last one wins.
								String distance = jsonobj.optString("total_distance").toString();
								
								if(distance !=null){
									if(!distance.equals(null)){
										if(!distance.equals("null")){
											activity.totalDistanceText.setText(distance+" Km");
											
										}
									}
								}
								
								
							}
								
							
						 }catch(Exception e){
							 
						 }
			
			
			break;
			
		default:
			if(errorMessage!=null){
				androidx.activity.MessageHelpers.toast(new StringBuilder("------------web on post error---------"), errorMessage,
						activity.getApplicationContext(), 1);
				return ;
			}
			
			 try {
				 JSONObject json = new JSONObject(response);
				 JSONArray jarray=json.optJSONArray("data");
					int total = jarray.length();
			
						// The last record with "jt" or "kt" decides the lock state; unlike type 1,
						// this branch does not touch the button's clickable flag.
						for (int k = 0; k < total; k++) {
							JSONObject jsonobj = jarray.getJSONObject(k);
							String keywords=jsonobj.optString("keywords").toString();
							if (keywords.equalsIgnoreCase("jt")) {
								activity.isLocked = true;
								activity.startTracking.setText(activity.mResources.getString(R.string.gprsUnLock));
								
							} else if (keywords.equalsIgnoreCase("kt") ) {
								activity.isLocked = false;
								activity.startTracking.setText(activity.mResources.getString(R.string.gprsLock));
							}
						}
			 }catch(Exception e){}
			break;
		}
		

	}

	@Override
	public final void onPreExecute() {
		
		// Every branch appends the same field; URLEncoder leaves "data" unchanged, and the value
		// after "=" is added without encoding, so postData ends with "&data= --- simple test".
		switch (type) {
		case 0:
		
			try {
				postData = (new StringBuilder(String.valueOf(postData))).append(
						"&").append(URLEncoder.encode("data", "UTF-8"))
						.append("= --- simple test").toString();

			} catch (Exception unsupportedEncodingException) {
			}
			break;
		case 1:
			if (activity.showProgress) {
				
				// Created once and reused by later tasks on the same activity; setCancelable(true)
				// lets the user dismiss it with the back key.
				if( activity.progressDialog==null){
					activity.progressDialog = new ProgressDialog(activity);
				}
				
				activity.progressDialog.setMessage((new StringBuilder(String.valueOf(activity.mResources
						.getString(R.string.pleaseWait)))).append("...")
						.toString());

				activity.progressDialog.setCancelable(true);
				activity.progressDialog.show();

			}
			try {
				postData = (new StringBuilder(String.valueOf(postData))).append(
						"&").append(URLEncoder.encode("data", "UTF-8"))
						.append("= --- simple test").toString();
			} catch (Exception unsupportedEncodingException) {
			}
			break;
		case 2:
			try {
				postData = (new StringBuilder(String.valueOf(postData))).append(
						"&").append(URLEncoder.encode("data", "UTF-8"))
						.append("= --- simple test").toString();

			} catch (Exception unsupportedEncodingException) {
			}
			break;
		case 3:
			try {
				postData = (new StringBuilder(String.valueOf(postData))).append(
						"&").append(URLEncoder.encode("data", "UTF-8"))
						.append("= --- simple test").toString();

			} catch (Exception unsupportedEncodingException) {
			}
			break;
		
		default:
			try {
				postData = (new StringBuilder(String.valueOf(postData))).append(
						"&").append(URLEncoder.encode("data", "UTF-8"))
						.append("= --- simple test").toString();

			} catch (Exception unsupportedEncodingException) {
			}
			break;
		

		}
		
	}

	@Override
	public final Object doInBackground(Object urls[]) {
		
		// Every branch makes the same call, and null is returned since handleResponse reads the
		// fields rather than the result.
		switch (type) {
		case 0:
			
			fetch((String[]) urls);
			break;
			
		case 1:
			
			fetch((String[]) urls);
			break;
		case 2:
			fetch((String[]) urls);
			break;
		case 3:
			fetch((String[]) urls);
			break;
		default:	
			fetch((String[]) urls);
			break;
		}
		return null;
	}

	/**
	 * Only urls[0] is used; an empty array throws ArrayIndexOutOfBoundsException, which the catch
	 * turns into errorMessage.
	 */
	public final void fetch(String... urls) {
		switch (type) {
		case 0:
			BufferedReader reader=null;
			try {
				URL url = new URL(urls[0]);
				URLConnection conn = url.openConnection();
				// setDoOutput(true) makes the connection send a request body, which for an HTTP
				// URL turns the request into a POST.
				conn.setDoOutput(true);
				OutputStreamWriter wr = new OutputStreamWriter(
						conn.getOutputStream());

				wr.write(postData);
				wr.flush();

				 // getInputStream sends the request and waits for the reply; for HTTP it throws on
				 // an error status, which lands in the catch.
				 reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

				// Read Server Response
				StringBuilder build = new StringBuilder();
				String line;
				// readLine strips line endings and each line gets one space, e.g. reply lines "ab"
				// and "cd" become "ab cd ".
				while ((line = reader.readLine()) != null) {
					// Append server response in string
					build.append(line + " ");
				}

				response = build.toString();

			} catch (Exception e) {
				// An exception with no message leaves errorMessage null, so handleResponse goes on
				// to parse a null response and its catch absorbs the failure.
				errorMessage = e.getMessage();
			}finally{
				try{
					
					// If the failure came before the reader was opened, reader is still null and
					// the resulting NullPointerException is caught here.
					reader.close();
				}catch(Exception e){
					
				}
			}
			break;
		// Same steps as type 0, with reader1 as the reader.
		case 1:
			BufferedReader reader1=null;
			try {
				URL url = new URL(urls[0]);
				URLConnection conn = url.openConnection();
				conn.setDoOutput(true);
				OutputStreamWriter wr = new OutputStreamWriter(
						conn.getOutputStream());

				wr.write(postData);
				wr.flush();

				reader1 = new BufferedReader(new InputStreamReader(conn.getInputStream()));

				// Read Server Response
				StringBuilder build = new StringBuilder();

				String line;
				while ((line = reader1.readLine()) != null) {
					// Append server response in string
					build.append(line + " ");
				}

				response = build.toString();

			} catch (Exception e) {
				errorMessage = e.getMessage();
			}finally{
				try{
					reader1.close();
				}catch(Exception e){}
				
			}

			break;
		// Same steps as type 0, with reader2 as the reader.
		case 2:
			BufferedReader reader2=null;
			try {
				URL url = new URL(urls[0]);
				URLConnection conn = url.openConnection();
				conn.setDoOutput(true);
				OutputStreamWriter wr = new OutputStreamWriter(
						conn.getOutputStream());

				wr.write(postData);
				wr.flush();

				 reader2  = new BufferedReader(new InputStreamReader(conn.getInputStream()));

				// Read Server Response
				StringBuilder build = new StringBuilder();
				String line;
				while ((line = reader2.readLine()) != null) {
					// Append server response in string
					build.append(line + " ");
				}

				response = build.toString();

			} catch (Exception e) {
				errorMessage = e.getMessage();
			}finally{
				try{
					reader2.close();
				}catch(Exception e){}
			}
			break;
		// Same steps as type 0, with reader3 as the reader.
		case 3:
			BufferedReader reader3=null;
			try {
				URL url = new URL(urls[0]);
				URLConnection conn = url.openConnection();
				conn.setDoOutput(true);
				OutputStreamWriter wr = new OutputStreamWriter(
						conn.getOutputStream());

				wr.write(postData);
				wr.flush();

				reader3 = new BufferedReader(new InputStreamReader(conn.getInputStream()));

				// Read Server Response
				StringBuilder build = new StringBuilder();
				String line;
				while ((line = reader3.readLine()) != null) {
					// Append server response in string
					build.append(line + " ");
				}

				response = build.toString();

			} catch (Exception e) {
				errorMessage = e.getMessage();
			}finally{
				try{
					reader3.close();
				}catch(Exception e){}
			}
			break;
		// Same steps as type 0; types outside 0 to 3 come here.
		default:
			BufferedReader reader4=null;
			try {
				URL url = new URL(urls[0]);
				URLConnection conn = url.openConnection();
				conn.setDoOutput(true);
				OutputStreamWriter wr = new OutputStreamWriter(
						conn.getOutputStream());

				wr.write(postData);
				wr.flush();

				reader4 = new BufferedReader(new InputStreamReader(conn.getInputStream()));

				// Read Server Response
				StringBuilder build = new StringBuilder();
				String line;
				while ((line = reader4.readLine()) != null) {
					// Append server response in string
					build.append(line + " ");
				}

				response = build.toString();

			} catch (Exception e) {
				errorMessage = e.getMessage();
			}finally{
				try{
					// Closes the reader in every outcome; a null reader from an early failure
					// throws here and is caught.
					reader4.close();
				}catch(Exception e){}
			}
			break;
		}
	}

}
