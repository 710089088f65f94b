/*
 * Sets up the alarm screen inside the navigation drawer: it inflates alarm_list into contentFrame,
 * binds a TrackListAdapter over alarmItems, and fills the vehicle spinner from the shared
 * UserVo.vehicleNames list. Vehicle choice, long-press and refresh go to VehicleSelectListener
 * (code 5), DeleteItemClickListener (code 4) and ViewClickListener (code 11). Each of these
 * receives this Activity and so can reach its public fields, such as alarmItems, geocoder and
 * showAddress.
 */
package tracker.eagle.globaleagletracking;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Geocoder;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Locale;

import app.listeners.DeleteItemClickListener;
import app.listeners.VehicleSelectListener;
import app.listeners.TrackListAdapter;
import app.listeners.NavigationDrawerActivity;

public class TMAlarmList extends NavigationDrawerActivity {

    public ProgressDialog progressDialog;
    public Geocoder geocoder;
    public final boolean isAlarmMode = true;
    public ListView alarmListView;
    public ArrayList alarmItems = new ArrayList();
    public final ArrayList alarmBuffer = new ArrayList(10);
    public TrackListAdapter alarmAdapter;
    public Resources resources;
    public AlertDialog.Builder alertDialogBuilder;
    public Button refreshButton;
    public Spinner ownerSpinner;

    public boolean isReady = true;
    public boolean selectionChanged;
    public String showAddress = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.alarm_list, contentFrame);
        // Checks the drawer entry at NavigationDrawerActivity.instanceCount, a static value shared
        // by every drawer Activity.
        drawerList.setItemChecked(NavigationDrawerActivity.instanceCount, true);

        resources = getApplicationContext().getResources();
        refreshButton = (Button) findViewById(R.id.refreshAlarm);
        alarmListView = (ListView) findViewById(R.id.alarmList);
        ArrayList initialData = new ArrayList(10);
        alarmAdapter = new TrackListAdapter(this, this, initialData, alarmItems);
        alarmListView.setSelector(R.drawable.list_selector);

        UserVo user = (UserVo) getApplicationContext();

        ownerSpinner = (Spinner) findViewById(R.id.ownerSpinner);
        UserVo app = (UserVo) getApplicationContext();
        // The adapter wraps the vehicleNames list held by the application object, which
        // TMOtherList sets to its own spinnerItems, so the spinner shows that list's current
        // contents.
        ArrayAdapter spinnerAdapter = new ArrayAdapter(this, R.layout.spiner_item, app.vehicleNames);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ownerSpinner.setAdapter(spinnerAdapter);
        ownerSpinner.setOnItemSelectedListener(new VehicleSelectListener(this, app, 5));

        SharedPreferences prefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        // "ShowAddress" defaults to "" when it was never saved.
        showAddress = prefs.getString("ShowAddress", "");
        alarmListView.setAdapter(alarmAdapter);
        alarmListView.setOnItemLongClickListener(new DeleteItemClickListener(this, 4));

        geocoder = new Geocoder(this, Locale.getDefault());
        refreshButton.setOnClickListener(new androidx.appcompat.widget.ViewClickListener(this, 11, user));

        ActionBar actionBar = getActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#18407c")));
        actionBar.setDisplayShowHomeEnabled(false);
        // The title comes from the string resource, with a leading space added.
        actionBar.setTitle(" " + resources.getString(R.string.Alarm));
        actionBar.show();
    }
}
