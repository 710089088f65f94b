/*
 * Shows an administrator the client vehicles tied to the logged-in cell number and lets one row's
 * status be edited and sent back. onCreate puts the client_status layout into the drawer
 * activity's content frame. It wires the expiry date field and Submit to ClickHandler codes 7 and
 * 8, and long presses on rows to DeleteItemClickListener code 7. It then asks the server for the
 * list through WebRequestTask, and the reply fills clientList, which the adapter shows.
 */
package tracker.eagle.globaleagletracking;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import app.listeners.DeleteItemClickListener;
import app.listeners.NavigationDrawerActivity;
import app.listeners.TrackListAdapter;
import app.listeners.WebRequestTask;
import app.view.ClickHandler;

/** Client status (admin): the account's vehicles; a row's edit fills the form, Submit sends it. */
public class updateClientStatus extends NavigationDrawerActivity {
    /**
     * Static, so other classes can reach the detail and date views without holding this screen;
     * each onCreate rebinds both to the newest instance.
     */
    public static TextView detailView;
    public static TextView dateView;
    public TextView titleView;
    public String selectedKey;
    /**
     * Each status holds "0" until a form selection replaces it.
     */
    public String activeStatus = "0", billingStatus = "0", reminderStatus = "0";
    public Spinner activeSpinner, billingSpinner, reminderSpinner;
    public ListView statusListView;
    /**
     * The adapter gets this same list object as its last argument, so rows come from whatever the
     * server's reply puts here; it stays empty before the reply.
     */
    public final ArrayList clientList = new ArrayList();
    public TrackListAdapter listAdapter;
    public AlertDialog.Builder dialogBuilder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.client_status, contentFrame);
        // Ticks the drawer row at instanceCount, the index that opening a drawer item leaves
        // behind, so the drawer marks this screen as current.
        drawerList.setItemChecked(instanceCount, true);
        titleView = (TextView) findViewById(R.id.clientTitle);
        detailView = (TextView) findViewById(R.id.clientDetail);
        dateView = (TextView) findViewById(R.id.expiryDate);
        dateView.setOnClickListener(new ClickHandler(7, this));
        statusListView = (ListView) findViewById(R.id.statusList);
        // The first list starts empty; the client rows come only from clientList.
        listAdapter = new TrackListAdapter(this, this, new ArrayList(), clientList);
        statusListView.setSelector(R.drawable.list_selector);
        statusListView.setAdapter(listAdapter);
        statusListView.setOnItemLongClickListener(new DeleteItemClickListener(this, 7));
        Button submit = (Button) findViewById(R.id.submitStatus);
        submit.setOnClickListener(new ClickHandler(8, this));

        String cellNo = ((UserVo) getApplicationContext()).cellNo;
        // The query carries the cell number from the UserVo application, and the request runs away
        // from the main thread, so the list fills only after onCreate has returned.
        new WebRequestTask(this).execute("http://203.0.113.10/html/getClientStatus.php?cellNo=" + cellNo);

        ActionBar actionBar = getActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#18407c")));
        actionBar.setDisplayShowHomeEnabled(false);
        // The leading space keeps the title text off the action bar's edge.
        actionBar.setTitle(" " + getResources().getString(R.string.userStatus));
        actionBar.show();
    }
}
