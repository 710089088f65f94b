/*
 * Sets up the main vehicle list screen: it restores several settings strings from loginPrefs,
 * binds a TrackListAdapter over itemList, and starts a WebRequestTask for the coordinates URL
 * built from user.cellNo. Right after starting the task, it stores this Activity's own vehicleMap,
 * spinnerItems, regionMap and itemList in the UserVo fields by reference. TMAlarmList and
 * TMHistoryList then read these same instances through UserVo, so anything later added to these
 * collections is visible there.
 */
package tracker.eagle.globaleagletracking;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Geocoder;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.listeners.DeleteItemClickListener;
import app.listeners.WebRequestTask;
import app.listeners.TrackListAdapter;
import app.listeners.NavigationDrawerActivity;

public class TMOtherList extends NavigationDrawerActivity {

    public ProgressDialog progressDialog;
    public Geocoder geocoder;
    public Resources resources;
    public ListView mainListView;
    /**
     * These collections are final, so the objects handed to UserVo in onCreate stay the ones this
     * Activity holds.
     */
    public final ArrayList itemList = new ArrayList();
    public final ArrayList itemBuffer = new ArrayList(10);
    public final HashMap vehicleMap = new HashMap();
    public final ArrayList spinnerItems = new ArrayList();
    public final HashMap regionMap = new HashMap();
    public TrackListAdapter mainAdapter;
    public AlertDialog.Builder alertDialogBuilder;
    public Context context;
    public List dataList;
    public String alertChk = "";
    public String notificationChk = "";
    public String phoneNo = "";
    public String showAddress = "";
    public String offlineFlag = "";
    public List pendingList = new ArrayList();
    public AlarmManagerBroadcastReceiver alarmReceiver;
    public String saveAlertValue = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.others_list, contentFrame);
        drawerList.setItemChecked(NavigationDrawerActivity.instanceCount, true);

        mainListView = (ListView) findViewById(R.id.mainList);
        ArrayList initialData = new ArrayList(10);
        mainAdapter = new TrackListAdapter(this, this, initialData, itemList);
        context = this.getApplicationContext();
        alarmReceiver = new AlarmManagerBroadcastReceiver();
        resources = getApplicationContext().getResources();

        // Every setting defaults to "" when absent from loginPrefs.
        SharedPreferences loginPrefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        alertChk = loginPrefs.getString("AlertChk", "");
        notificationChk = loginPrefs.getString("NotificationChk", "");
        phoneNo = loginPrefs.getString("phoneNo", "");
        showAddress = loginPrefs.getString("ShowAddress", "");
        saveAlertValue = loginPrefs.getString("saveAlertValue", "");
        offlineFlag = loginPrefs.getString("Offline", "");

        UserVo user = (UserVo) getApplicationContext();

        if (saveAlertValue != null && !saveAlertValue.equals("")) {
            new Integer(saveAlertValue).intValue();
        }

        mainListView.setSelector(R.drawable.list_selector);
        mainListView.setAdapter(mainAdapter);

        try {
            // cellNo is appended to the query as-is; a null cellNo becomes the text "null".
            String urlStr = "http://203.0.113.10/html/getFleetCoordinates.php?cellNo=" + user.cellNo;
            WebRequestTask task = new WebRequestTask(this);
            // The URL is passed as the only element of the task's varargs array.
            task.execute(new String[] { urlStr });

            // Share the collections filled by the request with the application object
            UserVo target = (UserVo) getApplicationContext();
            target.vehicleMap = vehicleMap;
            target.vehicleNames = spinnerItems;
            target.cellNoMap = regionMap;
            target.historyEntries = itemList;
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), " Exception in Service.... ", Toast.LENGTH_SHORT)
                    .show();
        }

        mainListView.setOnItemLongClickListener(new DeleteItemClickListener(this, 6));
        geocoder = new Geocoder(this, Locale.getDefault());

        ActionBar actionBar = getActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#18407c")));
        actionBar.setDisplayShowHomeEnabled(false);
        // The title comes from the ListView string resource, with a leading space added.
        actionBar.setTitle(" " + resources.getString(R.string.ListView));
        actionBar.show();
    }

}
