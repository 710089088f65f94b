/*
 * Shows the alarms for one device, opened with a deviceId and a notification title in the intent
 * extras. onCreate turns the title into the single entry of the owner spinner and reads the
 * ShowAddress setting from loginPrefs. It then starts a WebRequestTask for that device's alarm
 * list. Finally it attaches a TrackListAdapter, a long-click delete listener and a refresh handler
 * to the screen.
 */
package tracker.eagle.globaleagletracking;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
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

import androidx.activity.MessageHelpers;
import androidx.fragment.app.FragmentActivity;

import app.view.ClickHandler;

import java.util.ArrayList;
import java.util.Locale;

import app.listeners.DeleteItemClickListener;
import app.listeners.TrackListAdapter;
import app.listeners.WebRequestTask;

public class AlarmList extends FragmentActivity {
    public ProgressDialog progressDialog;
    public ListView alarmListView;
    public TrackListAdapter alarmAdapter;
    public String deviceId;
    public String showAddress="";
    public boolean notifyEnabled = true;
    public ArrayList alarms = new ArrayList();
    public final ArrayList alarmItems = new ArrayList(10);
  public Spinner ownerSpinner;
    public Button refreshButton;
    public final boolean listReady = true;
    public ArrayList alarmTitles;
    public Geocoder geocoder;
        public Resources resources;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras must be present, because getExtras and the split below are used without null
        // checks.
        Bundle extras = getIntent().getExtras();
         deviceId = extras.getString("deviceId");
        String notifyTitle=extras.getString("notify_title");
        // split takes a regular expression and is case-sensitive, and only the text before the
        // first "alarm" is kept. For example, "Overspeed alarm for bus" gives "Overspeed ", while
        // a title without "alarm" is kept whole.
        String titleParts[]=notifyTitle.split("alarm");
        alarmTitles=new ArrayList();
        alarmTitles.add(titleParts[0]);

        setContentView(R.layout.alarm_list);


        resources=getApplicationContext().getResources();
        alarmListView = (ListView) findViewById(R.id.alarmList);
        refreshButton = (Button) findViewById(R.id.refreshAlarm);

        SharedPreferences sharedPref = this.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);

        // Empty string when the setting has never been saved.
        showAddress = sharedPref.getString("ShowAddress", "");

        ownerSpinner = (Spinner)findViewById(R.id.ownerSpinner);

        try{
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.spiner_item, alarmTitles);


            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ownerSpinner.setAdapter(adapter);

        }catch(Exception e){
            Context context = getApplicationContext();
            MessageHelpers.toastError(e, new StringBuilder("null ..from date..toDate---- "), context, 0);

        }


        // An exception while starting the request is dropped without a message, and the rest of
        // onCreate still runs.
        try {
            String url = "http://203.0.113.10/html/AlarmList.php?deviceId=" + deviceId;

            WebRequestTask task = new WebRequestTask(this);
            task.execute(new String[]{url});
        }catch (Exception e){}
        ArrayList alarmList = new ArrayList(10);

         // The adapter receives a fresh empty list alongside the alarms field.
         alarmAdapter = new TrackListAdapter(this, this, alarmList, alarms);
        alarmListView.setSelector(R.drawable.list_selector);
        alarmListView.setAdapter(alarmAdapter);
        // Mode 2 of DeleteItemClickListener; the other two screens use modes 0 and 1 of the same
        // class.
        alarmListView.setOnItemLongClickListener(new DeleteItemClickListener(this,2));
        // Built with the device's default locale, so lookups through it follow that locale.
        geocoder = new Geocoder(this, Locale.getDefault());
        refreshButton.setOnClickListener(new ClickHandler(4,this));

        ActionBar actionBar = getActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#18407c")));
        actionBar.setDisplayShowHomeEnabled(false); // Hide app icon.

        actionBar.setTitle(" "+resources.getString(R.string.Alarm));
        actionBar.show();

    }



}
