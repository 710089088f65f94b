/*
 * Alarm and notification settings screen. Every field is loaded from the private loginPrefs file
 * and written back by a listener the moment it changes. The shared editor field is used by all
 * those listeners, and SettingsCheckListener takes each check box's index in CHECKS as its kind.
 * There is no save button: each change is stored at the time it is made.
 */
package tracker.eagle.globaleagletracking;

import android.app.ActionBar;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import app.listeners.NavigationDrawerActivity;
import app.listeners.SeekBarChangeListener;
import app.listeners.SettingsCheckListener;
import app.listeners.TimePickerListener2;

/** Alarm settings: each box and field is saved at once in loginPrefs. */
public class settingsActivity extends NavigationDrawerActivity {
    /** The check boxes, in the order of SettingsCheckListener's kinds; each id is its saved key. */
    public static final int[] CHECKS = {R.id.accAlarmCheck, R.id.showOffline, R.id.showRoute, R.id.ShowAddressCheck,
            R.id.TempCallOffCheck, R.id.sensorAlarmCheck, R.id.shakAlarmCheck, R.id.NotificationCheck, R.id.doorOpenCheck,
            R.id.phoneNoChk, R.id.moveCheck, R.id.accOffCheck, R.id.accOnCheck, R.id.outFenceCheck, R.id.oilCheck};
    public SharedPreferences prefs;
    /**
     * One editor is shared by all listeners, so any listener's commit or apply also writes the
     * changes the others have made.
     */
    public SharedPreferences.Editor editor;
    public EditText phoneNoInput, startingHourInput, endingHourInput, noOfCallsInput;
    public TextView alertValueText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.alarm_settings, contentFrame);
        drawerList.setItemChecked(instanceCount, true);
        prefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        editor = prefs.edit();

        phoneNoInput = (EditText) findViewById(R.id.phoneNo);
        startingHourInput = (EditText) findViewById(R.id.startingHour);
        endingHourInput = (EditText) findViewById(R.id.endingHour);
        noOfCallsInput = (EditText) findViewById(R.id.noOfCalls);
        // An empty default means a field that has never been saved shows as blank.
        phoneNoInput.setText(prefs.getString("phoneNo", ""));
        startingHourInput.setText(prefs.getString("startingHour", ""));
        endingHourInput.setText(prefs.getString("endingHour", ""));
        noOfCallsInput.setText(prefs.getString("noOfCalls", ""));
        // The hour fields open a time picker on click; kind 0 fills the start hour and kind 1 the
        // end hour.
        startingHourInput.setOnClickListener(new TimePickerListener2(this, 0));
        endingHourInput.setOnClickListener(new TimePickerListener2(this, 1));

        for (int k = 0; k < CHECKS.length; k++) {
            CheckBox box = (CheckBox) findViewById(CHECKS[k]);
            // The key is the view's resource entry name (R.id.showRoute is read as "showRoute"),
            // so renaming an id in the layout loses its saved value.
            box.setChecked(prefs.getBoolean(getResources().getResourceEntryName(CHECKS[k]), false));
            // k is the box's position in CHECKS, so reordering that array changes which setting
            // each box writes.
            box.setOnCheckedChangeListener(new SettingsCheckListener(this, k));
        }

        alertValueText = (TextView) findViewById(R.id.alertValue);
        // The default "1" is used when nothing has been saved, and the label shows the stored text
        // as it is.
        String alertValue = prefs.getString("saveAlertValue", "1");
        alertValueText.setText(alertValue);
        SeekBar seekBar = (SeekBar) findViewById(R.id.alertSeekBar);
        try {
            seekBar.setProgress(Integer.parseInt(alertValue));
        } catch (NumberFormatException e) {
        }
        // Kind 1 updates the alert value as the bar moves.
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this, 1));

        ActionBar actionBar = getActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#18407c")));
        actionBar.setDisplayShowHomeEnabled(false);
        // The leading space adds a gap between the action bar's edge and the title text.
        actionBar.setTitle(" " + getResources().getString(R.string.AlarmSettings));
        actionBar.show();
    }
}
