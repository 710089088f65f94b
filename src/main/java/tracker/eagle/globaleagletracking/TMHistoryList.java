/*
 * Sets up the history screen: a from/to date range restored from loginPrefs, a vehicle spinner
 * over the shared UserVo lists, a HistoryAdapter over historyItems, and a search button. Vehicle
 * choice, long-press and search go to VehicleSelectListener (code 6), DeleteItemClickListener
 * (code 5) and ViewClickListener (code 12), each given this Activity. The date views are static,
 * so every onCreate rebinds them to the newest instance's TextViews.
 */
package tracker.eagle.globaleagletracking;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import app.listeners.DeleteItemClickListener;
import app.listeners.VehicleSelectListener;
import app.listeners.ClearTextTouchListener;
import app.listeners.DatePickerClickListener;
import app.listeners.HistoryAdapter;
import app.listeners.NavigationDrawerActivity;

public class TMHistoryList extends NavigationDrawerActivity {

    public ProgressDialog progressDialog;
    public final boolean isHistoryMode = true;
    public ListView historyListView;
    public Spinner ownerSpinner;
    public AlertDialog.Builder alertDialogBuilder;
    public Resources resources;

    public SharedPreferences loginPrefs;
    public boolean isListReady = true;
    public ArrayList historyItems = new ArrayList();
    public final ArrayList historyBuffer = new ArrayList(10);

    public HistoryAdapter historyAdapter;
    public String fromDate;
    public String toDate;
    public SharedPreferences.Editor editor;
    /**
     * Static, so it is reachable without an instance and always holds the view of the most
     * recently created TMHistoryList.
     */
    public static TextView fromDateView;
    public Button searchButton;

    public static TextView toDateView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.history_list, contentFrame);
        drawerList.setItemChecked(NavigationDrawerActivity.instanceCount, true);
        searchButton = (Button) findViewById(R.id.hissearch);
        UserVo user = (UserVo) getApplicationContext();
        historyListView = (ListView) findViewById(R.id.historyList);
        ArrayList initialHistory = new ArrayList(10);
        historyAdapter = new HistoryAdapter(this, this, initialHistory, historyItems, 0.0);

        fromDateView = (TextView) findViewById(R.id.selected_time);
        // Index 0 marks the from-date field and 1 the to-date field, both for these touch
        // listeners and for the DatePickerClickListener pair below.
        fromDateView.setOnTouchListener(new ClearTextTouchListener(0));
        toDateView = (TextView) findViewById(R.id.to_date);
        toDateView.setOnTouchListener(new ClearTextTouchListener(1));
        fromDateView.setOnClickListener(new DatePickerClickListener(this, 0));
        toDateView.setOnClickListener(new DatePickerClickListener(this, 1));

        loginPrefs = getApplicationContext().getSharedPreferences("loginPrefs", MODE_PRIVATE);
        editor = loginPrefs.edit();
        fromDate = loginPrefs.getString("fromDate", "");
        toDate = loginPrefs.getString("toDate", "");
        // The saved dates are shown only when both are non-empty; if either is missing, both
        // fields keep their layout text.
        if (!fromDate.equals("") && !toDate.equals("")) {
            fromDateView.setText(fromDate);
            toDateView.setText(toDate);
        }

        historyListView.setSelector(R.drawable.list_selector);
        ownerSpinner = (Spinner) findViewById(R.id.ownerSpinner);
        UserVo uVo = (UserVo) getApplicationContext();
        // When vehicleMap has exactly one entry, a "Select Vehicle" placeholder is added to the
        // shared map (value "0") and to the name list. That raises the map's size to 2, so later
        // visits skip this step. If the single entry is already "Select Vehicle", however, put
        // keeps the size at 1 and the name is appended again on every visit.
        if (uVo.vehicleMap.size() == 1) {
            uVo.vehicleMap.put("Select Vehicle", "0");
            uVo.vehicleNames.add("Select Vehicle");
        }
        ArrayAdapter spinnerAdapter = new ArrayAdapter(this, R.layout.spiner_item, uVo.vehicleNames);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ownerSpinner.setAdapter(spinnerAdapter);
        ownerSpinner.setOnItemSelectedListener(new VehicleSelectListener(this, uVo, 6));

        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemLongClickListener(new DeleteItemClickListener(this, 5));
        searchButton.setOnClickListener(new androidx.appcompat.widget.ViewClickListener(this, 12, user));
        // resources must be assigned before the title lookup below, which reads it.
        resources = getApplicationContext().getResources();

        ActionBar actionBar = getActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#18407c")));
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setTitle(" " + resources.getString(R.string.History));
        actionBar.show();
    }
}
