/*
 * Builds the fuel-entry screen inside the navigation drawer layout. onCreate inflates fuel_layout
 * into the drawer's content frame and looks up its inputs, list and vehicle spinner. It then gives
 * the activity itself to listener objects that handle saving, deleting and vehicle selection. The
 * vehicle spinner's choices come from vehicleNames on the application object, which must be a
 * UserVo or the cast throws ClassCastException. The public view fields are only assigned in
 * onCreate, so they stay null until it has run.
 */
package tracker.eagle.globaleagletracking;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import app.listeners.AddFuelClickListener;
import app.listeners.DeleteItemClickListener;
import app.listeners.ItemListAdapter;
import app.listeners.NavigationDrawerActivity;
import app.listeners.VehicleSelectListener;

public class AddFuel extends NavigationDrawerActivity {
    public String subscribeFlag = "no";
    public EditText carTypeInput=null;
    public EditText cellNoInput=null;
    public EditText userNameInput=null;
    public EditText logInNameInput=null;
    public static TextView rePasswordText;
    public EditText rePasswordInput=null;
    public ListView userListView;
    public ArrayList itemList = new ArrayList();
    public AlertDialog.Builder confirmDialogBuilder;
public Resources resources;
    public String pendingValue="";
    public Spinner carNoSpinner ;
    public String selectedValue;
    public ItemListAdapter listAdapter;

    public AddFuel() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       // Every findViewById below depends on this inflate: until fuel_layout is in the content
       // frame, those lookups return null.
       getLayoutInflater().inflate(R.layout.fuel_layout, contentFrame);


        // Marks the drawer entry at position instanceCount as checked.
        drawerList.setItemChecked(instanceCount, true);
        userListView=(ListView) findViewById(R.id.userList);
         userNameInput=(EditText) findViewById(R.id.userName);
         cellNoInput=(EditText) findViewById(R.id.cellNo);

         carTypeInput=(EditText) findViewById(R.id.carType);
         rePasswordInput=(EditText) findViewById(R.id.rePassword);

        resources=getApplicationContext().getResources();
        logInNameInput=(EditText) findViewById(R.id.logInName);

        Button submitButton=(Button)findViewById(R.id.saveUser);
        // AddFuelClickListener mode 0 goes with the save button; mode 1 goes with the rePassword
        // view further down.
        submitButton.setOnClickListener(new AddFuelClickListener(this,0));

        userListView.setOnItemLongClickListener(new DeleteItemClickListener(this,0));

        carNoSpinner=(Spinner)findViewById(R.id.carNo);
        UserVo userVo=(UserVo)getApplicationContext();

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.spiner_item, userVo.vehicleNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        carNoSpinner.setAdapter(adapter);
        carNoSpinner.setOnItemSelectedListener(new VehicleSelectListener(this,userVo,0));

        // Uses the same view id as rePasswordInput, so both fields point at one view; this static
        // one also receives the mode 1 click listener.
        rePasswordText = (TextView) findViewById(R.id.rePassword);
        rePasswordText.setOnClickListener(new AddFuelClickListener(this,1));



        ActionBar actionBar = getActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#18407c")));
        actionBar.setDisplayShowHomeEnabled(false); // Hide app icon.


        actionBar.setTitle(" "+resources.getString(R.string.addFuel));
        actionBar.show();

    }
}
