/*
 * Shows a chosen vehicle's speed. The start button (ActionClickListener kind 5) and the vehicle
 * spinner (VehicleSelectListener kind 4) set what to follow. LocalResultReceiver then updates
 * speedView on each location tick while the screen is in front. isRunning and isEnabled are public
 * so those listeners can read and change them.
 */
package tracker.eagle.globaleagletracking;

import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import app.listeners.ActionClickListener;
import app.listeners.LocalResultReceiver;
import app.listeners.NavigationDrawerActivity;
import app.listeners.VehicleSelectListener;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** Speed screen: shows the chosen vehicle's speed from each tick's coordinates (twin of HUDActivity). */
public class SpeedActivity extends NavigationDrawerActivity {
    public Resources resources;
    public LocalResultReceiver receiver;
    public Spinner deviceSpinner;
    public TextView speedView;
    /**
     * Starts empty; the listeners fill it as vehicles are handled.
     */
    public ArrayList deviceList = new ArrayList();
    /**
     * Starts false, so nothing runs until the start button is pressed.
     */
    public boolean isRunning = false;
    public boolean isEnabled = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_speed1, contentFrame);
        drawerList.setItemChecked(instanceCount, true);
        UserVo user = (UserVo) getApplicationContext();
        resources = getApplicationContext().getResources();
        speedView = (TextView) findViewById(R.id.Speedy);
        Button startBtn = (Button) findViewById(R.id.start_tracking);
        // The start label comes from resources and can be changed by ActionClickListener when
        // tracking starts or stops.
        startBtn.setText(resources.getText(R.string.Start));
        startBtn.setOnClickListener(new ActionClickListener(this, user, startBtn, 5));
        deviceSpinner = (Spinner) findViewById(R.id.deviceSpinner);
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spiner_item, user.vehicleNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        deviceSpinner.setAdapter(adapter);
        // Positions follow UserVo.vehicleNames, so an index chosen here picks that vehicle's
        // entries.
        deviceSpinner.setOnItemSelectedListener(new VehicleSelectListener(this, user, 4));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (receiver == null) {
            // The receiver is created once, so the same instance is registered in onResume and
            // unregistered in onPause.
            receiver = new LocalResultReceiver(this);
        }
        // Listens for the same tick action that RouteService sends, but only while the screen is
        // resumed.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("com.example.cardrivetracker.GPSService"));
    }

    @Override
    public final void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }
}
