/*
 * Builds the user-management screen inside the navigation drawer layout. onCreate looks up the
 * form fields, then starts three WebRequestTask2 requests, one per mode: device types, vehicle
 * types, and the user list for the cell number stored on UserVo. Each start is wrapped so that a
 * failure only shows a toast. The activity's type maps and lists are handed to UserVo, and the
 * populate methods read them back from UserVo to fill spinners and preselect the entry matching a
 * selected*Key field. The save button, the sub button and long clicks on the list are handled by
 * listener objects that are given this activity.
 */
package tracker.eagle.globaleagletracking;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.activity.MessageHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.listeners.DeleteItemClickListener;
import app.listeners.ItemListAdapter;
import app.listeners.NavigationDrawerActivity;
import app.listeners.SpinnerSelectionListener;
import app.listeners.SubmitClickListener;
import app.listeners.WebRequestTask2;

public class AddUser extends NavigationDrawerActivity {
    public ListView userListView;
    public ProgressDialog progressDialog;
    /**
     * Keys are entries of deviceTypes, the type spinner's displayed list; values are compared as
     * strings with selectedTypeKey.
     */
    public HashMap deviceTypeMap=new HashMap();
    public ArrayList deviceTypes=new ArrayList();
    public HashMap vehicleTypeMap=new HashMap();
    public ArrayList vehicleTypes=new ArrayList();
    public String subscribeFlag = "no";
    public String selectedType="0";
    public String pendingUrl="",pendingName="",pendingPhone="",pendingCid="";
    public ArrayList userIds=new ArrayList();
    /**
     * Each key starts at "0" and is matched against map values by the populate methods. When no
     * map value equals it, the spinner stays at its default first position.
     */
    public String selectedTypeKey="0",selectedVehicleTypeKey="0",selectedOwnerKey="0";
    public EditText carNoInput=null;
    public EditText userNameInput=null;
    public EditText cellNoInput=null;
    public EditText carTypeInput=null;
    public EditText rePasswordInput=null;
    public EditText cidInput=null;
    public EditText uNameInput=null;
    public EditText userPhoneInput=null;
    public EditText dPassInput=null;
    public AlertDialog.Builder dialogBuilder;
    public Spinner vehicleNoSpinner;
    public Spinner typeSpinner,vehicleTypeSpinner;
    public ItemListAdapter listAdapter;
    public Resources resources;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       getLayoutInflater().inflate(R.layout.user_layout, contentFrame);
        drawerList.setItemChecked(instanceCount, true);

        String cellNo;
        resources=getApplicationContext().getResources();
      userListView=(ListView) findViewById(R.id.userList);
         carNoInput=(EditText) findViewById(R.id.carNo);
         userNameInput=(EditText) findViewById(R.id.userName);
         cellNoInput=(EditText) findViewById(R.id.cellNo);

         carTypeInput=(EditText) findViewById(R.id.carType);
         rePasswordInput=(EditText) findViewById(R.id.rePassword);
         cidInput=(EditText) findViewById(R.id.Cid);
         uNameInput=(EditText) findViewById(R.id.uName);
        userPhoneInput=(EditText) findViewById(R.id.userPhone);
        dPassInput=(EditText) findViewById(R.id.dPass);

        UserVo userVo;
        String deviceTypeUrl="http://203.0.113.10/html/getDeviceType.php";

        try {
            userVo=(UserVo)getApplicationContext();
            // mode 1 loads the device types
            WebRequestTask2 task = new WebRequestTask2(this,1,0);
            task.execute(new String[] { deviceTypeUrl });
            // These assignments run right after execute returns. UserVo receives these same map
            // and list objects, so anything added to them later is also visible through UserVo.
            userVo.typeMap=deviceTypeMap;
            userVo.deviceTypes=deviceTypes;
        }catch (Exception e){
            Context context = getApplicationContext();
            MessageHelpers.toastError(e, new StringBuilder(" Exception in Service.... "), context, 0);
        }


        String vehicleUrl="http://203.0.113.10/html/getVehicleType.php";

        try {
            userVo=(UserVo)getApplicationContext();
            // mode 2 loads the vehicle types
            WebRequestTask2 task = new WebRequestTask2(this,2,0);
            task.execute(new String[] { vehicleUrl });
            userVo.vehicleTypeMap=vehicleTypeMap;
            userVo.vehicleTypes=vehicleTypes;
        }catch (Exception e){
            // Unlike the other two failure paths, this one builds a fixed short toast directly.
            Context context = getApplicationContext();
            CharSequence text = " Exception in Service.... ";
            int duration = Toast.LENGTH_SHORT;
            Toast toast = Toast.makeText(context, text, duration);
            toast.show();
        }



        Button submitButton=(Button)findViewById(R.id.saveUser);
        // Both buttons share SubmitClickListener: mode 0 goes with saveUser and mode 1 with
        // subUser.
        submitButton.setOnClickListener(new SubmitClickListener(this,0));

        Button subButton=(Button)findViewById(R.id.subUser);
        subButton.setOnClickListener(new SubmitClickListener(this,1));

        try {
            // The user list request is scoped to the cell number saved on UserVo.
            cellNo=((UserVo)getApplicationContext()).cellNo;
            String url="http://203.0.113.10/html/getUsers.php?cellNo="+cellNo;
            // mode 0 loads the user list
            WebRequestTask2 task = new WebRequestTask2(this,0,0);
            task.execute(new String[] { url });
        }catch(Exception e){
            Context context = getApplicationContext();
            MessageHelpers.toastError(e, new StringBuilder(" Exception "), context, 0);
        }

    userListView.setOnItemLongClickListener(new DeleteItemClickListener(this,1));




     // Only the vehicle-number spinner is filled here, from data already on UserVo. The two type
     // spinners have their own public methods, which onCreate does not call.
     populateOwnerSpinner();

        ActionBar actionBar = getActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#18407c")));
        actionBar.setDisplayShowHomeEnabled(false); // Hide app icon.


        actionBar.setTitle(" "+resources.getString(R.string.addUser));
        actionBar.show();

    }

    /**
     * Fills the vNo spinner from UserVo.vehicleNames and preselects the vehicle whose vehicleMap
     * value equals selectedOwnerKey. When vehicleNames is null or empty, the spinner gets no
     * adapter and no listener. Any exception is shown as a toast instead of being thrown.
     */
    public final void populateOwnerSpinner() {

        vehicleNoSpinner=(Spinner)findViewById(R.id.vNo);
        UserVo userVo=(UserVo)getApplicationContext();
        try{
            if(userVo.vehicleNames!=null&&userVo.vehicleNames.size()>0) {
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spiner_item,userVo.vehicleNames);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                vehicleNoSpinner.setAdapter(adapter);

                Iterator it = userVo.vehicleMap.entrySet().iterator();

                while (it.hasNext()) {
                    Map.Entry pair = (Map.Entry) it.next();
                    // Every entry is scanned, so if several share the key, the last one visited
                    // decides the selection.
                    if(pair.getValue().toString().equals(selectedOwnerKey)){
                        int selectedVehicleIndex=userVo.vehicleNames.indexOf(pair.getKey());
                        vehicleNoSpinner.setSelection(selectedVehicleIndex);
                    }
                }
                 vehicleNoSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this,2));
            }
        }catch(Exception e){
            Context context = getApplicationContext();
            MessageHelpers.toastError(e, new StringBuilder("You Execp. "), context, 0);
        }
    }

    /**
     * Fills the typeId spinner from UserVo.deviceTypes and preselects the type whose typeMap value
     * equals selectedTypeKey. For example, with deviceTypes [A, B], typeMap {B→"5"} and
     * selectedTypeKey "5", indexOf(B) is 1, so the second row is selected. Both UserVo fields must
     * be set first, as onCreate does. Unlike populateOwnerSpinner, nothing here is guarded.
     */
    public final void populateTypeSpinner() {

        typeSpinner=(Spinner)findViewById(R.id.typeId);
        UserVo userVo=(UserVo)getApplicationContext();

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.spiner_item, userVo.deviceTypes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(adapter);
        Iterator it = userVo.typeMap.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            if(pair.getValue().toString().equals(selectedTypeKey)){
                int selectedTypeIndex=userVo.deviceTypes.indexOf(pair.getKey());
                typeSpinner.setSelection(selectedTypeIndex);
            }


        }
        // The listener is attached only after the adapter and the preselection are in place.
        typeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this,1));


    }



    /**
     * Same steps as populateTypeSpinner, but for the vehicleType spinner: it uses
     * UserVo.vehicleTypes and vehicleTypeMap, matches against selectedVehicleTypeKey, and attaches
     * listener mode 0.
     */
    public final void populateVehicleTypeSpinner() {

        vehicleTypeSpinner=(Spinner)findViewById(R.id.vehicleType);
        UserVo userVo=(UserVo)getApplicationContext();

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.spiner_item, userVo.vehicleTypes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vehicleTypeSpinner.setAdapter(adapter);
        Iterator it = userVo.vehicleTypeMap.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            if(pair.getValue().toString().equals(selectedVehicleTypeKey)){
                int selectedTypeIndex=userVo.vehicleTypes.indexOf(pair.getKey());
                vehicleTypeSpinner.setSelection(selectedTypeIndex);
            }


        }
        vehicleTypeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this,0));
    }

}
