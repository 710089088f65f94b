/*
 * Sends a tracker's control commands as SMS without using the server. The spinner position picks a
 * CommandSet, each button's index is passed to OffLineClickListener, which reads currentCommandSet
 * and simNoField, and sendSmsCommand sends the text. DEVICE_TYPES and COMMANDS are parallel
 * arrays, so their orders must stay in step.
 */
package tracker.eagle.globaleagletracking;

import android.app.Activity;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import app.listeners.OffLineClickListener;

/** Off-line mode: sends a device's commands by SMS to the SIM number typed in. */
public class OffLineActivity extends Activity implements AdapterView.OnItemSelectedListener {
    /** The six commands of one device type (buttons 0-5 send stop, resume, where, tracker, monitor, admin; admin also names it in messages). */
    public static final class CommandSet {
        /**
         * Each field holds the exact SMS text sent to the device.
         */
        public final String stop, resume, where, tracker, monitor, admin;

        public CommandSet(String stop, String resume, String where, String tracker, String monitor, String admin) {
            this.stop = stop;
            this.resume = resume;
            this.where = where;
            this.tracker = tracker;
            this.monitor = monitor;
            this.admin = admin;
        }
    }

    /** The device types and SMS texts: stop, resume, where and tracking as the vehicle records give them, monitor and admin as ActionClickListener and AdminSmsListener send them; LogIn's default pin. */
    public static final String[] DEVICE_TYPES = {"Device Type 0", "Device Type 5", "Device Type 6"};
    /**
     * Indexed by spinner position, so its entries follow DEVICE_TYPES one for one; the third set
     * formats monitor and admin differently from the first two.
     */
    public static final CommandSet[] COMMANDS = {
            new CommandSet("stop123456", "resume123456", "where123456", "gprs123456", "Monitor123456", "admin123456"),
            new CommandSet("stop123456", "resume123456", "where123456", "gprs123456", "Monitor123456", "admin123456"),
            new CommandSet("stop123456", "resume123456", "where123456", "gprs123456", "#Monitor#123456#", "#admin#123456#")};
    /**
     * The position in this array is the kind given to OffLineClickListener: indices 0 to 5 match
     * the CommandSet fields in order, and 6 is the back button.
     */
    public static final int[] BUTTONS = {R.id.offLineStop, R.id.offLineResume, R.id.offLineWhere, R.id.offLineTracker,
            R.id.offLineMonitor, R.id.offLineAdmin, R.id.offLineBack};
    /**
     * Defaults to the first set, the spinner's initial selection, so a command sent before any
     * pick uses it.
     */
    public CommandSet currentCommandSet = COMMANDS[0];
    public EditText simNoField;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);
        simNoField = (EditText) findViewById(R.id.simNo);
        Spinner typeSpinner = (Spinner) findViewById(R.id.offLineDeviceType);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spiner_item, DEVICE_TYPES);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(adapter);
        typeSpinner.setOnItemSelectedListener(this);
        for (int k = 0; k < BUTTONS.length; k++) {
            findViewById(BUTTONS[k]).setOnClickListener(new OffLineClickListener(this, k));
        }
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // position is an index into DEVICE_TYPES and therefore also into COMMANDS, since both have
        // three entries.
        currentCommandSet = COMMANDS[position];
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }

    public final void sendSmsCommand(String command, String simNo) {
        try {
            // No sent or delivery intents are passed, so there is no delivery report; the success
            // toast only means the message was handed to SmsManager.
            SmsManager.getDefault().sendTextMessage(simNo, null, command, null, null);
            Toast.makeText(getApplicationContext(), "Command Sent: " + command, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Command Failed! " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
