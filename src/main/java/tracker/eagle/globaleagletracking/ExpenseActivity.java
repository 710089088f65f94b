/*
 * Expense entry screen inside the navigation drawer. onCreate binds the expense and tax fields and
 * reads the grossSale extra. It wires the date view and the save and submit buttons to
 * ExpenseClickListener, and long clicks on the user list to DeleteItemClickListener. It then
 * starts a WebRequestTask for users keyed by the UserVo cellNo.
 */
package tracker.eagle.globaleagletracking;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import app.listeners.ExpenseClickListener;
import app.listeners.DeleteItemClickListener;
import app.listeners.WebRequestTask;
import app.listeners.ItemListAdapter;
import app.listeners.NavigationDrawerActivity;

public class ExpenseActivity extends NavigationDrawerActivity {

    public EditText billsField = null, salaryField = null, boriField = null, rate1Field = null, fuelField = null,
    rate2Field = null, rentField = null, dailyWagesField = null, miscField = null, expField = null, exp1Field = null,
    exp2Field = null, exp3Field = null, totalExpField = null, netProfitField = null, mtaxField = null, taxPayableField = null;

    public String grossSale = "";
    public String totalValue = "0";
    public ListView userList;
    /**
     * Static, so it always refers to the date view of the most recently created instance and can
     * be reached without an activity reference.
     */
    public static TextView dateView;
    public ProgressDialog progressDialog;
    public ItemListAdapter dataAdapter;
    public AlertDialog.Builder dialogBuilder;
    public final ArrayList expenseItems = new ArrayList();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout goes into the drawer's contentFrame, so the parent's drawer stays around it.
        getLayoutInflater().inflate(R.layout.activity_test,contentFrame);
        drawerList.setItemChecked(NavigationDrawerActivity.instanceCount, true);

        userList = (ListView) findViewById(R.id.userList);

        billsField = (EditText) findViewById(R.id.bills);
        salaryField = (EditText) findViewById(R.id.salary);
        boriField = (EditText) findViewById(R.id.bori);
        rate1Field = (EditText) findViewById(R.id.Rate1);
        fuelField = (EditText) findViewById(R.id.fuel);
        rate2Field = (EditText) findViewById(R.id.Rate2);
        rentField = (EditText) findViewById(R.id.rent);
        dailyWagesField = (EditText) findViewById(R.id.dailywages);
        miscField = (EditText) findViewById(R.id.misc);
        expField = (EditText) findViewById(R.id.exp);
        exp1Field = (EditText) findViewById(R.id.exp1);
        exp2Field = (EditText) findViewById(R.id.exp2);
        exp3Field = (EditText) findViewById(R.id.exp3);
        totalExpField = (EditText) findViewById(R.id.totalExp);
        netProfitField = (EditText) findViewById(R.id.netProfit);
        mtaxField = (EditText) findViewById(R.id.mtax);
        taxPayableField = (EditText) findViewById(R.id.taxPayable);

        Bundle bundle = getIntent().getExtras();
        // The activity must be started with extras holding grossSale; without any extras getExtras
        // returns null and this line throws.
        grossSale = bundle.getString("grossSale");

        dateView = (TextView) findViewById(R.id.mDate);
        // The distinct codes 0, 1 and 2 let one ExpenseClickListener class serve the date view,
        // the save button and the submit button.
        dateView.setOnClickListener(new ExpenseClickListener(this, 0));

        Button saveCharges = (Button) findViewById(R.id.saveExp);
        saveCharges.setOnClickListener(new ExpenseClickListener(this, 1));

        Button subExpense = (Button) findViewById(R.id.subExp);
        subExpense.setOnClickListener(new ExpenseClickListener(this, 2));

        try {

            String[] urls = new String[1];
            UserVo userVo = (UserVo) getApplicationContext();
            // The request is keyed by the cellNo held in the UserVo application object, which must
            // be the app's Application class for the cast to succeed.
            urls[0] = "http://203.0.113.10/html/getUsers.php?cellNo=" + userVo.cellNo;

            WebRequestTask usersTask = new WebRequestTask(this);
            usersTask.execute(urls);

        } catch (Exception ex) {
            // Only an exception thrown while building or starting the task reaches this toast.
            Toast.makeText(getApplicationContext(), " Exception in Service.... ", Toast.LENGTH_SHORT).show();
        }

        // Long-pressing a row in the user list goes to DeleteItemClickListener with code 3.
        userList.setOnItemLongClickListener(new DeleteItemClickListener(this, 3));

        ActionBar ab = getActionBar();
        ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#18407c")));
        ab.setDisplayShowHomeEnabled(false);
        ab.setTitle(" Add Expense");
        ab.show();
    }
}
