/*
 * Shows live speed inside the navigation-drawer layout. It inflates its view into the inherited
 * contentFrame, fills a vehicle spinner from the application-wide UserVo, and wires the start
 * button to ActionClickListener. While the screen is in the foreground, its CoordinatesReceiver is
 * registered for the local broadcast action that GPSService sends, so each tick from that service
 * reaches it. The receiver is unregistered again on pause.
 */
package tracker.eagle.globaleagletracking;

import android.app.ActionBar;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.MessageHelpers;

import java.util.ArrayList;

import app.listeners.CoordinatesReceiver;
import app.listeners.VehicleSelectListener;
import app.listeners.ActionClickListener;
import app.listeners.NavigationDrawerActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class HUDActivity extends NavigationDrawerActivity {

    // the broadcast receiver to receive coordinates
    public CoordinatesReceiver receiver;
    // resources
    public Resources resources;
    // the spinner for displaying the devices attached
    public Spinner deviceSpinner;
    public ArrayList devices;
    public boolean active = true;
    // speed labels
    public TextView speedView;
    public boolean pendingStop = false;

    /* Called when the activity is first created. */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fault barrier: allow HUD to degrade rather than crash the process.
        try {
        // call layout inflater from the NavigationDrawerActivity class
        getLayoutInflater().inflate(R.layout.activity_speed1, contentFrame);
        // select the nav drawer item
        drawerList.setItemChecked(instanceCount, true);
        devices = new ArrayList();
        // Get application manager
        UserVo globalVar = (UserVo) getApplicationContext();
        // get resources
        resources = this.getApplicationContext().getResources();
        Button stopBtn = (Button) findViewById(R.id.stop_tracking);
        // Created here and again in onResume if it is still null. If a failure earlier in this try
        // block skips this line, onResume still has a receiver to register.
        receiver = new CoordinatesReceiver(HUDActivity.this);
        Button startBtn = (Button) findViewById(R.id.start_tracking);
        speedView = (TextView) findViewById(R.id.Speedy);

        // the button for starting and stopping tracking.
        startBtn = (Button) findViewById(R.id.start_tracking);
        // set the default text
        startBtn.setText(resources.getText(R.string.Start));
        // add a click listener
        startBtn.setOnClickListener(new ActionClickListener(this, globalVar, startBtn, 1));
        // setup the device spinner
        setupDeviceSpinner();
        // getActionBar returns null when the theme has no framework action bar. The resulting
        // NullPointerException is caught by the barrier below, after the button and spinner are
        // already set up.
        ActionBar actionBar = getActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#18407c")));
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setTitle(" " +  resources.getString(R.string.HUD));
        // The bar is styled and titled, then hidden, so none of that shows on this screen unless
        // it is shown again.
        actionBar.hide();
        } catch (Exception e) {
            // Any setup failure, including a ClassCastException when the application object is not
            // a UserVo, becomes an error toast. The screen keeps whatever was set up before the
            // failing step.
            Context applicationContext = getApplicationContext();
            MessageHelpers.toastError(e, new StringBuilder(" Exception... "), applicationContext, 0);
        }
    }

    /**
     * Runs inside onCreate's try block, so a missing UserVo or vehicleNames failure shows there as
     * an error toast. The spinner lists globalVar.vehicleNames, and selections go to
     * VehicleSelectListener together with the same UserVo.
     */
    public final void setupDeviceSpinner() {
        // Get application manager
        UserVo globalVar = (UserVo) getApplicationContext();
        // initialize the devices spinner
        deviceSpinner = (Spinner) findViewById(R.id.deviceSpinner);
        // create adapter
        ArrayAdapter adapter =
                new ArrayAdapter(this, R.layout.spiner_item, globalVar.vehicleNames);
        // set the drop down style
        adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        // add the data to the adapter and set it on the spinner view
        deviceSpinner.setAdapter(adapter);
        // add a click event to the spinner
        deviceSpinner.setOnItemSelectedListener(new VehicleSelectListener(this, globalVar, 1));
    }

    /* Called when the application has become visible. */
    @Override
    public final void onStart() {
        super.onStart();
    }

    /* Called when the application has been resumed. */
    @Override
    public final void onResume() {
        super.onResume();
        if (receiver == null) {
            receiver = new CoordinatesReceiver(HUDActivity.this);
        }

        // The filter must use exactly the action string that GPSService broadcasts. FleetService's
        // action is not matched here.
        IntentFilter intentFilter = new IntentFilter("com.example.cardrivetracker.GPSService");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
    }

    /* Called when the application has been paused. */
    @Override
    public final void onPause() {
        super.onPause();
        // Unregistering on every pause pairs with registering on every resume, so there is at most
        // one registration at a time.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /* Called when the application has stopped. */
    @Override
    public final void onStop() {
        // onPause always runs before onStop, so the receiver is normally already unregistered when
        // this call repeats it.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onStop();
    }
}
