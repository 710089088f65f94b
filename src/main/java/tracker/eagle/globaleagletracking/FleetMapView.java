/*
 * Shows a fleet of tracked vehicles on a Google map, one status-coloured marker per vehicle, plus
 * optional speed-coloured route lines with a total distance. onCreate wires up the views,
 * registers a FleetSyncReceiver for FleetService broadcasts, starts that service and launches an
 * initial FleetDataTask fetch. updateMarkers rebuilds every marker and the status counters from
 * the index-aligned lists vehicleData and vehicles, so both must be filled in step before it runs.
 * drawRoutes colours each point of a route by the speed in vehicleList, and computeDistance groups
 * those points into polylines and sums their lengths. googleMap stays null until onMapReady, and
 * most map work swallows exceptions, so calls made before the map is ready simply do nothing.
 */
package tracker.eagle.globaleagletracking;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextPaint;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import callback.MapCallback;

import com.google.android.gms.internal.ads.da;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.common.internal.Preconditions;

import app.listeners.DeviceLocation;
import app.listeners.DeviceRecord;
import app.listeners.FleetDataTask;
import app.listeners.FleetSyncReceiver;
import app.listeners.LatLngIndex;
import app.listeners.MapButtonListener;
import app.listeners.NavigationDrawerActivity;
import app.listeners.SettingsCheckListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import maps.delegate.MarkerDelegate;
import maps.delegate.MarkerDelegateProxy;


import listener.InfoWindowListener;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.maps.android.SphericalUtil;

import com.google.android.gms.maps.model.PatternItem;

/**
 * Also the map-ready callback and a marker click listener; the lifecycle methods keep the receiver
 * registration and the FleetService running flag in step with the activity.
 */
public class FleetMapView extends NavigationDrawerActivity implements GoogleMap.OnMarkerClickListener, OnMapReadyCallback{

	/**
	 * Null until onMapReady; updateMarkers and drawRoutes dereference it inside try blocks, so
	 * early calls fail silently.
	 */
	public GoogleMap googleMap;  
	public ProgressDialog progressDialog;
	/**
	 * vehicleData and vehicles are read with the same index in updateMarkers; vehicleList is read
	 * by drawRoutes with the index of each route point, so it must hold at least as many entries
	 * as the route.
	 */
	public List<DeviceLocation> vehicleData,pastVehicleData,vehicleList;
	public android.content.res.Resources resources;
	public SharedPreferences loginPrefs;
	public SharedPreferences.Editor prefsEditor;

	public AlarmManagerBroadcastReceiver alarmReceiver;
	public List alarmList;
	public Context appContext;
	public CheckBox defaultPageCheck;
	public Boolean saveAsDefault;
	public FleetSyncReceiver fleetReceiver;
	public TextView parkCountView,idleCountView,moveCountView,offCountView,disconnectCountView,totalCountView;
	public Button refreshButton,routeButton,trafficButton,followButton,satelliteButton,convoyButton;

	public boolean showOnline,showStatic,showMoving,showOffline,showDisconnect;
	public boolean infoVisible;
	public DeviceRecord lastRecord;
	/**
	 * drawRoutes reads vehicleType from this; while it is null, the icon step there throws and is
	 * swallowed, and the colour step still runs.
	 */
	public DeviceRecord selectedInfo = null;
	public Polyline routeLine = null;
	/**
	 * Metres, as returned by SphericalUtil.computeLength and summed in computeDistance; reset to
	 * zero by drawRoutes before each computation.
	 */
	public double totalDistance;
	public String tagSelected;
	/**
	 * Overwritten for every vehicle in updateMarkers, so afterwards it holds the last marker
	 * added.
	 */
	public Marker selectedMarker;
	public String alertChk = "";
	public String notificationChk = "";
	public String phoneNo = "";
	public String offlineFlag = "";

	public List<DeviceRecord> vehicles = new ArrayList(); 
	public String lastStatus = ""; 

	public TextView vehicleNumberView,speedView,gpsView, distanceView, statusView ,timeView,gprsView; 
	public View infoView;

	public CheckBox offlineCheck,moveCheck,notificationCheck,alertCheck,disconnectCheck;
	public CheckBox parkedCheck,staticCheck;
	public List<String> statusFilters = new ArrayList<String>();
	public String searchText = "";
	public Object filterState,listState,viewState;
	public boolean trackingActive = true;

	/**
	 * Rebuilt from scratch by every updateMarkers call; the first entry supplies the camera
	 * target.
	 */
	public List markers = new CopyOnWriteArrayList();  
	/**
	 * These three containers are handed to UserVo in onCreate, so UserVo and this activity share
	 * the same instances.
	 */
	public final HashMap markerMap = new HashMap();
	public final HashMap vehicleMap = new HashMap();
	public final ArrayList positionList = new ArrayList();
	public boolean firstLoad = true;

	public float zoomLevel = 10;

	public static final int NO_FLAG = 0;

	public String alertValue = "" ;

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		// Must run first: the inflate and drawerList calls below use contentFrame and drawerList
		// from the base activity.
		super.onCreate(savedInstanceState);
		getLayoutInflater().inflate(R.layout.fleetmapview, contentFrame); 
		drawerList.setItemChecked(instanceCount, true);

		resources =  getApplicationContext().getResources();
		// Requires the application object to be a UserVo; any other Application class makes this
		// cast throw.
		UserVo userVo = (UserVo) getApplicationContext();

		vehicleData = new ArrayList();
		pastVehicleData = new ArrayList();
		vehicleList = new ArrayList();
		parkCountView = (TextView) findViewById(R.id.park);
		idleCountView = (TextView) findViewById(R.id.idel);
		moveCountView = (TextView) findViewById(R.id.move);
		offCountView = (TextView) findViewById(R.id.off);
		disconnectCountView = (TextView) findViewById(R.id.disconnect);
		totalCountView = (TextView) findViewById(R.id.total);
		refreshButton = (Button) findViewById(R.id.refresh);
		convoyButton = (Button) findViewById(R.id.convoy);
		trafficButton = (Button) findViewById(R.id.trafic);
		routeButton = (Button) findViewById(R.id.route);
		followButton = (Button) findViewById(R.id.follow);
		satelliteButton = (Button) findViewById(R.id.satellite);
		infoView = findViewById(R.id.my_view);
		vehicleNumberView = (TextView) infoView.findViewById(R.id.VNO);
		speedView = (TextView) infoView.findViewById(R.id.VSpeed);
		distanceView = (TextView) infoView.findViewById(R.id.VDistance);
		statusView = (TextView) infoView.findViewById(R.id.VStatus);
		timeView = (TextView) infoView.findViewById(R.id.VTime);
		gprsView = (TextView) infoView.findViewById(R.id.VGPRS);
		gpsView = (TextView) infoView.findViewById(R.id.VGPS);

		((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);

		// The receiver is registered before startService so broadcasts sent once the service
		// starts are already received.
		Intent intent = new Intent(this, FleetService.class);
		Toast.makeText(getApplicationContext(),resources.getString(R.string.startTracking),Toast.LENGTH_LONG).show();
		// onResume can also create the receiver, so an existing one is reused rather than
		// replaced.
		if (fleetReceiver == null) 
			fleetReceiver = new FleetSyncReceiver(this);
		IntentFilter intentFilter = new IntentFilter("tracker.eagle.globaleagletracking.FleetService");
		LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(fleetReceiver, intentFilter);
		// Static flag shared with FleetService; onStop and onDestroy clear it again.
		FleetService.running = true;
		startService(intent);

		defaultPageCheck = (CheckBox)findViewById(R.id.DefaultPage);
		loginPrefs = getApplicationContext().getSharedPreferences("loginPrefs" , MODE_PRIVATE );
		prefsEditor = loginPrefs.edit();

		saveAsDefault = loginPrefs.getBoolean("saveAsDefault",false); 
		alertValue = loginPrefs.getString("saveAlertValue", "" );
		if(alertValue != null && !alertValue.equals("")){
			int intAlertValue = new Integer(alertValue);
		}
		appContext = getApplicationContext();
		alarmReceiver = new AlarmManagerBroadcastReceiver();

		RunServiceWhenDataON newDataON = new RunServiceWhenDataON();

		saveAsDefault = loginPrefs.getBoolean("saveAsDefault",false); 
		alarmList = new ArrayList();
		// The checkbox is set before its listener is attached, so restoring the saved state does
		// not fire SettingsCheckListener.
		if(saveAsDefault){
			defaultPageCheck.setChecked(true);
		}
		
		// The integer passed to each listener picks which action it performs for that control.
		defaultPageCheck.setOnCheckedChangeListener(new SettingsCheckListener(this, 15));
		convoyButton.setOnClickListener(new MapButtonListener(this, 0));
		refreshButton.setOnClickListener(new MapButtonListener(this, 1));
		routeButton.setOnClickListener(new MapButtonListener(this, 2));
		trafficButton.setOnClickListener(new MapButtonListener(this, 3));
		satelliteButton.setOnClickListener(new MapButtonListener(this, 4));
		followButton.setOnClickListener(new MapButtonListener(this, 5));

		// Same preferences file as loginPrefs, read again for the alert, notification, phone and
		// offline settings.
		SharedPreferences prefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
		alertChk = prefs.getString("AlertChk", "");
		notificationChk = prefs.getString("NotificationChk", "");
		phoneNo = prefs.getString("phoneNo", "");
		offlineFlag = prefs.getString("Offline", "");

		// The detail panel starts hidden; slideUp and slideDown show and hide it, and infoVisible
		// tracks which state it is in.
		infoView.setVisibility(View.INVISIBLE);
		infoVisible	=	false;
		String cellNo = userVo.cellNo;
		// The request is keyed by the signed-in user's cell number, passed as a query parameter.
		String url = "http://203.0.113.10/html/getFleetCoordinates.php?cellNo=" + cellNo;
		try{
			// execute returns at once, so the three containers below are shared with UserVo before
			// the fetch finishes, and later fills become visible through the same objects.
			new FleetDataTask(FleetMapView.this, 1, 0).execute(url);
			userVo.vehicleMap = markerMap;
			userVo.vehicleNames = positionList;
			userVo.cellNoMap = vehicleMap;
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), " Exception in Service.... ", Toast.LENGTH_SHORT).show();
		}

		// Requires a theme with a framework action bar; getActionBar returns null otherwise and
		// the calls below would throw.
		ActionBar actionBar = getActionBar();
		ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#18407c"));
		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setTitle(""+resources.getString(R.string.MapView));
		actionBar.show();
	}

	/**
	 * Only stores the map; markers appear when updateMarkers next runs with a non-null googleMap.
	 */
	@Override
	public final void onMapReady(GoogleMap map) {
		googleMap = map;
	}

	/**
	 * Clears the map and redraws one marker per vehicle, choosing icon and label colour from
	 * status and motion state and updating the six counters. Any exception, such as vehicles being
	 * shorter than vehicleData, ends the loop silently and keeps the markers added so far.
	 */
	public final void updateMarkers() {
		int parkCount = 0,idleCount = 0, moveCount = 0,offCount = 0,disconnectCount = 0,total = 0;
		int statusColor = 0;
		LatLng latLng = null;
		DeviceLocation deviceInfo = null;
		try{
			// GoogleMap.clear removes every marker and polyline, so route lines drawn by
			// drawRoutes disappear too.
			googleMap.clear(); markers.clear();
			for (int i = 0; i < vehicleData.size(); i++) {
				deviceInfo = (DeviceLocation) vehicleData.get(i);
				latLng = new LatLng(deviceInfo.latitude,deviceInfo.longitude);
				statusColor = Color.parseColor("#006400");
				// Parallel lookup: position comes from vehicleData, status from vehicles, both by
				// index i.
				DeviceRecord record  = (DeviceRecord) vehicles.get(i);
				Bitmap vehicleIcon = null;
				// Checked in order: Online but neither Moving nor Static counts as parked (for
				// example motionState "Idle"), then Moving, then Static, then Offline not
				// Disconnected, then any other Offline. Any other status adds no counter and
				// leaves vehicleIcon null, as does an unlisted vehicleType.
				if(record.status.equalsIgnoreCase("Online") && !record.motionState.equalsIgnoreCase("Moving") && !record.motionState.equalsIgnoreCase("Static")){
					if(record.vehicleType.equals("1")){
						vehicleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.cargreen);
					}else if(record.vehicleType.equals("2")){
						vehicleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.m_5_grn);
					}else if(record.vehicleType.equals("3")){
						vehicleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.m_3_grn);
					}else if(record.vehicleType.equals("4")){
						vehicleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.m_1_grn);
					}else if(record.vehicleType.equals("5")){
						vehicleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.m_8_grn);
					}else if(record.vehicleType.equals("6")){
						vehicleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.m_4_grn);
					}
					statusColor = Color.parseColor("#006400");
					parkCount++;
				}else if(record.status.equalsIgnoreCase("Online") && record.motionState.equalsIgnoreCase("Moving")){
					if(record.vehicleType.equals("1")){
						vehicleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.cargreen);
					}else if(record.vehicleType.equals("2")){
						vehicleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.m_5_grn);
					}else if(record.vehicleType.equals("3")){
						vehicleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.m_3_grn);
					}else if(record.vehicleType.equals("4")){
						vehicleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.m_1_grn);
					}else if(record.vehicleType.equals("5")){
						vehicleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.m_8_grn);
					}else if(record.vehicleType.equals("6")){
						vehicleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.m_4_grn);
					}
					moveCount++;
					statusColor = Color.BLUE;
				} else if(record.status.equalsIgnoreCase("Online") && record.motionState.equalsIgnoreCase("Static")){
					if(record.vehicleType.equals("1")){
						vehicleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.carorange);
					}else if(record.vehicleType.equals("2")){
						vehicleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.m_5_or);
					}else if(record.vehicleType.equals("3")){
						vehicleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.m_3_or);
					}else if(record.vehicleType.equals("4")){
						vehicleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.m_1_or);
					}else if(record.vehicleType.equals("5")){
						vehicleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.m_8_or);
					}else if(record.vehicleType.equals("6")){
						vehicleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.m_4_or);
					}
					statusColor = Color.parseColor("#FFA500");
					idleCount++;
				} else if(record.status.equalsIgnoreCase("Offline") && !record.state.equalsIgnoreCase("Disconnected")){
					if(record.vehicleType.equals("1")){
						vehicleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.car12);
					}else if(record.vehicleType.equals("2")){
						vehicleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.m_5_gry);
					}else if(record.vehicleType.equals("3")){
						vehicleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.m_3_gry);
					}else if(record.vehicleType.equals("4")){
						vehicleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.m_1_gry);
					}else if(record.vehicleType.equals("5")){
						vehicleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.m_8_gry);
					}else if(record.vehicleType.equals("6")){
						vehicleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.m_4_gry);
					}
					offCount++;
					statusColor = Color.BLACK;
				} else if(record.status.equalsIgnoreCase("Offline")){
					// Disconnected vehicles get the same icon whatever their vehicleType.
					vehicleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.carred);
					disconnectCount++;
					statusColor = Color.RED;
				}
				// Recomputed per vehicle, so after the loop the views show the final counts; for
				// example 3 parked and 2 moving give a total of 5, and vehicles with an unmatched
				// status are left out.
				total = parkCount + idleCount + moveCount + offCount + disconnectCount;

				parkCountView.setText(""+parkCount);
				idleCountView.setText(""+idleCount);
				moveCountView.setText(""+moveCount);
				disconnectCountView.setText(""+disconnectCount);
				offCountView.setText(""+offCount);
				totalCountView.setText(""+total);

				MarkerOptions markerOptions = new MarkerOptions();
				markerOptions.position(latLng);
				markerOptions.title = deviceInfo.vehicleNo;
				// The snippet is the record's speed followed by the localised speed unit.
				markerOptions.snippet = record.speed+" "+resources.getString(R.string.Kmh);
				if(record.status.equalsIgnoreCase("Online") && record.motionState.equalsIgnoreCase("Moving")){
					// The label square coloured by status is the background; the vehicle icon is
					// drawn over it.
					markerOptions.icon = BitmapDescriptorFactory.fromBitmap(overlayBitmaps(createMarkerIcon(statusColor, deviceInfo.vehicleNo), vehicleIcon));
				}else{
					markerOptions.icon = BitmapDescriptorFactory.fromBitmap(overlayBitmaps(createMarkerIcon(statusColor, deviceInfo.vehicleNo), vehicleIcon));
				}
				selectedMarker = googleMap.addMarker(markerOptions);    // it will add a marker on the location.
				
				// Called for every vehicle, and each call replaces the previous listener, so the
				// map ends up with one of each.
				googleMap.setOnMapClickListener(new MapCallback(25,this));
				googleMap.setOnMarkerClickListener(new InfoWindowListener(28,this));
				// The tag carries the DeviceRecord so click handlers and refreshMarkerIcon can get
				// the vehicle back from a marker.
				selectedMarker.setTag(record);
				markers.add(selectedMarker);
			}
			if(!markers.isEmpty() && markers.size() > 0){
				LatLng to = ((Marker) markers.get(0)).getPosition();
				Preconditions.checkNotNull(to, "location must not be null.");
				// Target is the first marker, zoom 6, tilt 40 degrees, bearing 0.
				CameraPosition cameraPosition = new CameraPosition(to, 6, 40, 0);
			}
		}catch(Exception e){}
	}

	
	/**
	 * Redraws one marker's icon from vehicles.get(index), but only when that entry's vehicleNo
	 * matches the marker's tagged record; otherwise record stays a freshly built DeviceRecord and
	 * the icon is redrawn only if its status is non-null.
	 */
	public final void refreshMarkerIcon(Marker marker,int index){
		DeviceRecord deviceObj = (DeviceRecord) marker.getTag();
		DeviceRecord record = new  DeviceRecord();
		// Two strings are read from the marker's delegate; position is cut to run from index 1 up
		// to markerId's length and parsed, so for a value such as "m12" the cut gives "12" and the
		// result is 12. A non-numeric result throws NumberFormatException to the caller.
		MarkerDelegate delegate = marker.a;
		String position;
		try {
			da proxy = (MarkerDelegateProxy) delegate;
			Parcel parcel = proxy.n0(proxy.Z0(), 2);
			position = parcel.readString();
			parcel.recycle();
		} catch (RemoteException e) {
			// Wraps the checked RemoteException in an unchecked one so callers need not declare
			// it.
			throw new RuntimeRemoteException(e);
		}
		String markerId;
		try {
			da proxy = (MarkerDelegateProxy) delegate;
			Parcel parcel = proxy.n0(proxy.Z0(), 2);
			markerId = parcel.readString();
			parcel.recycle();
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
		position = position.substring((1),(markerId.length()));
		int positionIndex = new Integer(position);
		// Outside any try block, so an index past the end of vehicles throws to the caller.
		DeviceRecord device = (DeviceRecord) vehicles.get(index);
		if(device.vehicleNo.equalsIgnoreCase(deviceObj.vehicleNo)){
			record = device;
		}
		int statusColor = Color.parseColor("#006400");
			try {
				if(record.status != null){
					Bitmap bitmap = null;
					// Same status order as updateMarkers, but the icon is picked from device's
					// vehicleType while the status comes from record; the two Offline branches
					// ignore vehicle type.
					if(record.status.equalsIgnoreCase("Online") && !record.motionState.equalsIgnoreCase("Moving") && !record.motionState.equalsIgnoreCase("Static")){
						if(device.vehicleType.equals("1")){
							bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cargreen);
						}else if(device.vehicleType.equals("2")){
							bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m_5_grn);
						}else if(device.vehicleType.equals("3")){
							bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m_3_grn);
						}else if(device.vehicleType.equals("4")){
							bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m_1_grn);
						}else if(device.vehicleType.equals("5")){
							bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m_8_grn);
						}else if(device.vehicleType.equals("6")){
							bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m_4_grn);
						}
						statusColor = Color.parseColor("#006400");
					}else if(record.status.equalsIgnoreCase("Online") && record.motionState.equalsIgnoreCase("Moving")){
						if(device.vehicleType.equals("1")){
							bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cargreen);
						}else if(device.vehicleType.equals("2")){
							bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m_5_grn);
						}else if(device.vehicleType.equals("3")){
							bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m_3_grn);
						}else if(device.vehicleType.equals("4")){
							bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m_1_grn);
						}else if(device.vehicleType.equals("5")){
							bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m_8_grn);
						}else if(device.vehicleType.equals("6")){
							bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m_4_grn);
						}
						statusColor = Color.BLUE;
					} else if(record.status.equalsIgnoreCase("Online") && record.motionState.equalsIgnoreCase("Static")){
						if(device.vehicleType.equals("1")){
							bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.carorange);
						}else if(device.vehicleType.equals("2")){
							bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m_5_or);
						}else if(device.vehicleType.equals("3")){
							bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m_3_or);
						}else if(device.vehicleType.equals("4")){
							bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m_1_or);
						}else if(device.vehicleType.equals("5")){
							bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m_8_or);
						}else if(device.vehicleType.equals("6")){
							bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m_4_or);
						}
						statusColor = Color.parseColor("#FFA500");	
					} else if(record.status.equalsIgnoreCase("Offline") && !record.state.equalsIgnoreCase("Disconnected")){
						bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.car12);
						statusColor = Color.BLACK;
					} else if(record.status.equalsIgnoreCase("Offline")){
						bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.carred);
						statusColor = Color.RED;
					}
					marker.setIcon(BitmapDescriptorFactory.fromBitmap(overlayBitmaps(createMarkerIcon(statusColor, record.vehicleNo), bitmap)));		
				}				
			} catch (Exception e) {
				// Reports the failing record and status in a toast instead of crashing.
				Toast.makeText(getApplicationContext(), record + "-"+ record.status + "-"+"set Icon "+e.getMessage(), Toast.LENGTH_SHORT).show();
			}
	}



	/**
	 * Always returns false, so the map's default marker-click behaviour still runs after the
	 * toast.
	 */
	@Override
	public final boolean onMarkerClick(Marker marker) {
		String position = marker.getTitle();

		Toast.makeText(getApplicationContext(), " Marker... " + position, Toast.LENGTH_SHORT).show();
		if (position.equalsIgnoreCase("My Spot")) {
			return false;
		}
		
		return false;
	}
	

	/**
	 * Expects LatLngIndex entries (a position plus a colour stored in index), splits them into
	 * runs of equal colour, draws each run as a 6px polyline and returns the summed length in
	 * metres. Example with colours A,A,B,B on p0..p3: the first line gets p0,p0,p1,p2 in A, the
	 * second gets p2,p3 in B. The repeated p0 adds zero length, and the shared p2 leaves no gap
	 * between lines.
	 */
	public final double computeDistance(List latLngList) {
		ArrayList pointList = (ArrayList)latLngList;
		double total = 0.0f;
		// With fewer than two points nothing is drawn and the distance is 0.
		if (pointList.size() < 2) {  
			return 0.0f;  
		}
		if(pointList.size() > 0){
			int index = 0;
			LatLngIndex lastPoint =(LatLngIndex) pointList.get(index);  
			int state = lastPoint.index;
			ArrayList points = new  ArrayList();

			points.add(lastPoint.position);
			for (int index2 = 0; index2 < pointList.size(); ++index2) {
				lastPoint =(LatLngIndex) pointList.get(index2);  
				int nextState = lastPoint.index;   
				LatLng cur = lastPoint.position;  
				points.add(cur);
				// a new polyline segment starts whenever the colour changes
				if(nextState!= state){
					PolylineOptions lineOptions = new PolylineOptions();
					lineOptions.addAll(points); 
					lineOptions.color = state;			
					lineOptions.width = 6.0F;
					routeLine = googleMap.addPolyline(lineOptions) ;
					routeLine.setClickable(true);
					points.clear();
					points.add(cur);
					// Length is measured from the drawn line's points, so each run adds its own
					// segment lengths.
					total += SphericalUtil.computeLength(routeLine.getPoints());
					state = lastPoint.index;
				} 
			}
			// Draws the last open run, which the loop never closes because no colour change
			// follows it.
			PolylineOptions lineOptions = new PolylineOptions();
			lineOptions.addAll(points); 
			lineOptions.color = state;			
			lineOptions.width = 6.0F;
			routeLine = googleMap.addPolyline(lineOptions) ;
			total += SphericalUtil.computeLength(routeLine.getPoints());
		}
		return total;
	} 
	
	
	

	/**
	 * Unregistering after onPause already did is harmless with LocalBroadcastManager, which
	 * ignores receivers it does not hold.
	 */
	@Override
	public final void onDestroy() {
		Intent intent = new Intent(this, FleetService.class);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(fleetReceiver); 
		FleetService.running = false;

		stopService(intent);
		super.onDestroy();
	}
	/**
	 * No broadcasts are processed while the activity is not in the foreground; onResume registers
	 * again.
	 */
	@Override
	public final void onPause() {
		super.onPause();

		LocalBroadcastManager.getInstance(this).unregisterReceiver(fleetReceiver);

	}

	/**
	 * Unregistering first prevents a double registration, which would deliver each broadcast
	 * twice.
	 */
	@Override
	public final void onResume() {
		super.onResume();
		if (fleetReceiver == null) 
			fleetReceiver = new FleetSyncReceiver(this);
		IntentFilter intentFilter = new IntentFilter("tracker.eagle.globaleagletracking.FleetService");
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(fleetReceiver);
		LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(fleetReceiver, intentFilter);
	}
	@Override
	public final void onStart() {
		super.onStart();
	}
	/**
	 * Only onCreate starts FleetService, so once stopped here it stays stopped while this activity
	 * instance lives.
	 */
	@Override
	public final void onStop() {
		Intent intent = new Intent(this, FleetService.class);
		FleetService.running = false;
		stopService(intent);
		super.onStop();
	}

	/**
	 * Makes the view visible, then slides it up from one view-height below to its place over 500
	 * ms; fillAfter keeps the end position.
	 */
	public void slideUp(View view){
		view.setVisibility(View.VISIBLE);
		TranslateAnimation animate = new TranslateAnimation(0, 0, view.getHeight(), 0);
		animate.setDuration(500);
		animate.setFillAfter(true);
		view.startAnimation(animate);

	}

	/**
	 * Slides the panel down by its own height and keeps it there via fillAfter without changing
	 * visibility, then blanks every detail field.
	 */
	public void slideDown(View view){
		TranslateAnimation animate = new TranslateAnimation(0, 0, 0, view.getHeight());
		animate.setDuration(500);
		animate.setFillAfter(true);
		view.startAnimation(animate);
		distanceView.setText("");gpsView.setText("");timeView.setText("");speedView.setText("");statusView.setText("");gprsView.setText("");vehicleNumberView.setText("");
	}

	/**
	 * Builds a 70x70 transparent ARGB bitmap with a band in the given colour across the top and
	 * the id written in white at x 0, baseline 14.
	 */
	public final Bitmap createMarkerIcon( final int color, final String id) {
		Bitmap icon = Bitmap.createBitmap(70, 70, Bitmap.Config.ARGB_8888);
		android.graphics.Canvas canvas = new android.graphics.Canvas(icon);
		canvas.drawBitmap(icon, 50, 50, null);

		TextPaint paintBlack = new TextPaint();
		paintBlack.setAntiAlias(true);
		paintBlack.setTextSize(16);

		Paint textPaint = new Paint();
		textPaint.setTextSize(14);
		textPaint.setColor(Color.WHITE);
		Paint paint = new Paint();
		paint.setColor(color);
		// Band height is 70 minus 50, so rows 0 to 19 are coloured and the rest stays transparent.
		Rect rect = new Rect(0, 0, canvas.getWidth() , canvas.getHeight()- 50);
		canvas.drawRect(rect, paint);
		canvas.drawText(id,0,14, textPaint);
		return icon;
	}

	/**
	 * The result has the background's size and config; the foreground is drawn at (19, 20), just
	 * under the 20px label band, and anything beyond the background's edges is cut off.
	 */
	public final Bitmap overlayBitmaps( final Bitmap background, final Bitmap foreground ) {
		final int width = background.getWidth();
		final int height = background.getHeight();
		Bitmap combinedBitmap = Bitmap.createBitmap( width, height, background.getConfig()  );

		android.graphics.Canvas canvas = new android.graphics.Canvas( combinedBitmap );
		canvas.drawBitmap( background, 00, 00, null );
		canvas.drawBitmap( foreground, 19, 20, null );
		return combinedBitmap;
	}
	
	
	/**
	 * Converts DeviceLocation entries to LatLng in the same order, so results stay index-aligned
	 * with the input for drawRoutes.
	 */
	public static ArrayList toLatLngList(FleetMapView activity , List locations) {
		ArrayList points = new ArrayList();
		for (DeviceLocation location : (List<DeviceLocation>) locations)
		{
			points.add(new LatLng(location.latitude, location.longitude));
		}    
		return points;
	}
		
	/**
	 * Colours each route point by the speed of the DeviceLocation at the same index in
	 * activity.vehicleList, then hands the coloured points to computeDistance, which draws them
	 * and sets totalDistance. An exception in the outer loop ends it and skips the distance step.
	 */
	public static void drawRoutes(FleetMapView activity, ArrayList latLngList) { 
		ArrayList latLngIndexList = new ArrayList();
		try{
			int index = 0;  
			for (LatLng latLngPoint : (ArrayList<LatLng>) latLngList) { 
				DeviceLocation deviceInfo = (DeviceLocation) activity.vehicleList.get(index);
				int color = 0;
				try{
					// Any exception in this block, such as a null selectedInfo, is swallowed so
					// the colour step below still runs.
					if(deviceInfo.speed.equalsIgnoreCase("0") && deviceInfo.ignition.equalsIgnoreCase("0")){
						if(activity.selectedInfo.vehicleType.equals("1")){
							int id = R.drawable.cargreen;
							BitmapDescriptorFactory.fromResource(id);
						}else if(activity.selectedInfo.vehicleType.equals("2")){
							int id = R.drawable.m_5_grn;
							BitmapDescriptorFactory.fromResource(id);
						}else if(activity.selectedInfo.vehicleType.equals("3")){
							int id = R.drawable.m_3_grn;
							BitmapDescriptorFactory.fromResource(id);
						}else if(activity.selectedInfo.vehicleType.equals("4")){
							int id = R.drawable.m_1_grn;
							BitmapDescriptorFactory.fromResource(id);
						}else if(activity.selectedInfo.vehicleType.equals("5")){
							int id = R.drawable.m_8_grn;
							BitmapDescriptorFactory.fromResource(id);
						}else if(activity.selectedInfo.vehicleType.equals("6")){
							int id = R.drawable.m_4_grn;
							BitmapDescriptorFactory.fromResource(id);
						}
					}else if(deviceInfo.speed.equalsIgnoreCase("0") && !deviceInfo.ignition.equalsIgnoreCase("0")){
						if(activity.selectedInfo.vehicleType.equals("1")){
							int id = R.drawable.carorange;
							BitmapDescriptorFactory.fromResource(id);
						}else if(activity.selectedInfo.vehicleType.equals("2")){
							int id = R.drawable.m_5_or;
							BitmapDescriptorFactory.fromResource(id);
						}else if(activity.selectedInfo.vehicleType.equals("3")){
							int id = R.drawable.m_3_or;
							BitmapDescriptorFactory.fromResource(id);
						}else if(activity.selectedInfo.vehicleType.equals("4")){
							int id = R.drawable.m_1_or;
							BitmapDescriptorFactory.fromResource(id);
						}else if(activity.selectedInfo.vehicleType.equals("5")){
							int id = R.drawable.m_8_or;
							BitmapDescriptorFactory.fromResource(id);
						}else if(activity.selectedInfo.vehicleType.equals("6")){
							int id = R.drawable.m_4_or;
							BitmapDescriptorFactory.fromResource(id);
						}
					}else{
						if(activity.selectedInfo.vehicleType.equals("1")){
							int id = R.drawable.car12;
							BitmapDescriptorFactory.fromResource(id);
						}else if(activity.selectedInfo.vehicleType.equals("2")){
							int id = R.drawable.m_5_gry;
							BitmapDescriptorFactory.fromResource(id);
						}else if(activity.selectedInfo.vehicleType.equals("3")){
							int id = R.drawable.m_3_gry;
							BitmapDescriptorFactory.fromResource(id);
						}else if(activity.selectedInfo.vehicleType.equals("4")){
							int id = R.drawable.m_1_gry;
							BitmapDescriptorFactory.fromResource(id);
						}else if(activity.selectedInfo.vehicleType.equals("5")){
							int id = R.drawable.m_8_gry;
							BitmapDescriptorFactory.fromResource(id);
						}else if(activity.selectedInfo.vehicleType.equals("6")){
							int id = R.drawable.m_4_gry;
							BitmapDescriptorFactory.fromResource(id);
						}
					}
				}catch(Exception e){}
				// route colour by speed; negative speeds add no point
				try{
					if(deviceInfo.speed != null && !deviceInfo.speed.equals("")){
						if(Integer.parseInt(deviceInfo.speed)>= 0 && Integer.parseInt(deviceInfo.speed) <= 30 ){
							color =Color.parseColor("#18407c");
						}else if(Integer.parseInt(deviceInfo.speed) > 30 && Integer.parseInt(deviceInfo.speed) <= 60){
							color = Color.GRAY;
						}else if(Integer.parseInt(deviceInfo.speed) > 60 && Integer.parseInt(deviceInfo.speed) <= 80){
							color = Color.GREEN;
						}else if(Integer.parseInt(deviceInfo.speed) > 80 && Integer.parseInt(deviceInfo.speed) <= 100){
							color = Color.CYAN;
						}else if(Integer.parseInt(deviceInfo.speed) > 100 && Integer.parseInt(deviceInfo.speed) <= 120){
							color = Color.parseColor("#800080");
						}else if(Integer.parseInt(deviceInfo.speed) > 120){
							color = Color.RED;
						}else{
							// index is advanced before continue because continue skips the
							// increment at the end of the loop, which would break alignment with
							// vehicleList.
							index++;
							continue;
						}
					}else{
						color = Color.parseColor("#18407c");
					}
					// computeDistance reads the colour back from the LatLngIndex index field; a
					// non-numeric speed throws before this add, so that point is dropped while
					// index still advances.
					latLngIndexList.add(new LatLngIndex(latLngPoint, color));
				}catch(Exception e){}
				index++;
			}
			try{
				new PatternItem(0);
				new PatternItem(0);
				new ArrayList();
				ArrayList inputList = new ArrayList();
				Color.parseColor("#18407c");
				for (LatLng latLngPoint : (ArrayList<LatLng>) latLngList) {
					inputList.add(latLngPoint);
				}
				// Reset first so that if computeDistance throws, the activity reports zero rather
				// than the previous route's distance.
				activity.totalDistance = 0.0f;
				activity.totalDistance = activity.computeDistance(latLngIndexList);
			}catch(Exception e){}
			// Receives clicks on the route polylines that computeDistance made clickable.
			activity.googleMap.setOnPolylineClickListener(new androidx.appcompat.widget.m_2(26, activity));
		}catch(Exception e){}
	}  


}
