/*
 * Saves the state of one switch on a settings screen to shared preferences, with the type code
 * given at construction choosing which pair of keys is written. Each case stores a boolean flag
 * for the switch and a companion string, then commits at once. The string holds a fixed marker
 * text when the switch is on and an empty string when it is off. Types 0 to 14 write through the
 * editor of a settingsActivity host; every other type writes a save-as-default pair through the
 * prefsEditor of a FleetMapView host.
 */
package app.listeners;

import android.widget.CompoundButton;

import tracker.eagle.globaleagletracking.FleetMapView;
import tracker.eagle.globaleagletracking.settingsActivity;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Decides both the key pair and the host class the listener needs; it never changes after
     * construction.
     */
    public final int index;
    public final NavigationDrawerActivity host;

    public SettingsCheckListener(NavigationDrawerActivity host, int type) {
        this.index = type;
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The host is cast to the class the case expects. A type of 0 to 14 paired with a host
        // that is not a settingsActivity throws ClassCastException on the first change, as does
        // any other type paired with a host that is not a FleetMapView.
        switch (index) {
            case 0:
                // Every case writes the flag and the string together so the two stay in agreement:
                // the string is empty exactly when the flag is false, so readers can test either
                // one.
                settingsActivity settingsActivity = (settingsActivity) host;
                if (isChecked) {
                    settingsActivity.editor.putBoolean("accAlarmCheck", true);
                    settingsActivity.editor.putString("accAlarmChk", "acc alarm");
                } else {
                    settingsActivity.editor.putBoolean("accAlarmCheck", false);
                    settingsActivity.editor.putString("accAlarmChk", "");
                }
                // commit writes to storage synchronously before returning, so the stored values
                // are current as soon as this listener ends.
                settingsActivity.editor.commit();
                return;
            case 1:
                settingsActivity = (settingsActivity) host;
                if (isChecked) {
                    settingsActivity.editor.putBoolean("showOffline", true);
                    settingsActivity.editor.putString("Offline", "Offline");
                } else {
                    settingsActivity.editor.putBoolean("showOffline", false);
                    settingsActivity.editor.putString("Offline", "");
                }
                settingsActivity.editor.commit();
                return;
            // Here and in case 1 the stored text equals the string key, Route and Offline, when
            // the switch is on.
            case 2:
                settingsActivity = (settingsActivity) host;
                if (isChecked) {
                    settingsActivity.editor.putBoolean("showRoute", true);
                    settingsActivity.editor.putString("Route", "Route");
                } else {
                    settingsActivity.editor.putBoolean("showRoute", false);
                    settingsActivity.editor.putString("Route", "");
                }
                settingsActivity.editor.commit();
                return;
            // The flag and string use different keys, ShowAddressCheck and ShowAddress, so a
            // reader must use getBoolean for the first and getString for the second; asking for
            // the wrong type on either key fails.
            case 3:
                settingsActivity = (settingsActivity) host;
                if (isChecked) {
                    settingsActivity.editor.putBoolean("ShowAddressCheck", true);
                    settingsActivity.editor.putString("ShowAddress", "address");
                } else {
                    settingsActivity.editor.putBoolean("ShowAddressCheck", false);
                    settingsActivity.editor.putString("ShowAddress", "");
                }
                settingsActivity.editor.commit();
                return;
            case 4:
                settingsActivity = (settingsActivity) host;
                if (isChecked) {
                    settingsActivity.editor.putBoolean("TempCallOffCheck", true);
                    settingsActivity.editor.putString("TempCallOff", "callOf");
                } else {
                    settingsActivity.editor.putBoolean("TempCallOffCheck", false);
                    settingsActivity.editor.putString("TempCallOff", "");
                }
                settingsActivity.editor.commit();
                return;
            case 5:
                settingsActivity = (settingsActivity) host;
                if (isChecked) {
                    settingsActivity.editor.putBoolean("sensorAlarmCheck", true);
                    settingsActivity.editor.putString("sensorAlarmChk", "sensor alarm");
                } else {
                    settingsActivity.editor.putBoolean("sensorAlarmCheck", false);
                    settingsActivity.editor.putString("sensorAlarmChk", "");
                }
                settingsActivity.editor.commit();
                return;
            // The stored text need not resemble the key: shakAlarmChk holds help me when on, and
            // TempCallOff in case 4 holds callOf.
            case 6:
                settingsActivity = (settingsActivity) host;
                if (isChecked) {
                    settingsActivity.editor.putBoolean("shakAlarmCheck", true);
                    settingsActivity.editor.putString("shakAlarmChk", "help me");
                } else {
                    settingsActivity.editor.putBoolean("shakAlarmCheck", false);
                    settingsActivity.editor.putString("shakAlarmChk", "");
                }
                settingsActivity.editor.commit();
                return;
            case 7:
                settingsActivity = (settingsActivity) host;
                if (isChecked) {
                    settingsActivity.editor.putBoolean("NotificationCheck", true);
                    settingsActivity.editor.putString("NotificationChk", "start");
                } else {
                    settingsActivity.editor.putBoolean("NotificationCheck", false);
                    settingsActivity.editor.putString("NotificationChk", "");
                }
                settingsActivity.editor.commit();
                return;
            case 8:
                settingsActivity = (settingsActivity) host;
                if (isChecked) {
                    settingsActivity.editor.putBoolean("doorOpenCheck", true);
                    settingsActivity.editor.putString("doorOpenChk", "doorOpen");
                } else {
                    settingsActivity.editor.putBoolean("doorOpenCheck", false);
                    settingsActivity.editor.putString("doorOpenChk", "");
                }
                settingsActivity.editor.commit();
                return;
            // Unlike the other cases, turning this switch on copies the current text of four
            // inputs: phone number, starting hour, ending hour and call count. Values typed after
            // the switch was turned on are saved only if it is switched again. Turning it off
            // blanks all four.
            case 9:
                settingsActivity = (settingsActivity) host;
                if (isChecked) {
                    // phoneNoChk is itself the boolean flag here, while phoneNo holds the number
                    // text.
                    settingsActivity.editor.putBoolean("phoneNoChk", true);
                    settingsActivity.editor.putString("phoneNo", settingsActivity.phoneNoInput.getText().toString());
                    // TimePickerListener writes these hour inputs as HH:MM:00 text, so that is the
                    // form stored, for example 08:30:00. Nothing here checks that any of the four
                    // inputs is non-empty or valid.
                    settingsActivity.editor.putString("startingHour", settingsActivity.startingHourInput.getText().toString());
                    settingsActivity.editor.putString("endingHour", settingsActivity.endingHourInput.getText().toString());
                    settingsActivity.editor.putString("noOfCalls", settingsActivity.noOfCallsInput.getText().toString());
                } else {
                    settingsActivity.editor.putBoolean("phoneNoChk", false);
                    settingsActivity.editor.putString("phoneNo", "");
                    settingsActivity.editor.putString("startingHour", "");
                    settingsActivity.editor.putString("endingHour", "");
                    settingsActivity.editor.putString("noOfCalls", "");
                }
                settingsActivity.editor.commit();
                return;
            case 10:
                settingsActivity = (settingsActivity) host;
                if (isChecked) {
                    settingsActivity.editor.putBoolean("moveCheck", true);
                    settingsActivity.editor.putString("moveChk", "move");
                } else {
                    settingsActivity.editor.putBoolean("moveCheck", false);
                    settingsActivity.editor.putString("moveChk", "");
                }
                settingsActivity.editor.commit();
                return;
            case 11:
                settingsActivity = (settingsActivity) host;
                if (isChecked) {
                    settingsActivity.editor.putBoolean("accOffCheck", true);
                    settingsActivity.editor.putString("accOffChk", "acc off");
                } else {
                    settingsActivity.editor.putBoolean("accOffCheck", false);
                    settingsActivity.editor.putString("accOffChk", "");
                }
                settingsActivity.editor.commit();
                return;
            case 12:
                settingsActivity = (settingsActivity) host;
                if (isChecked) {
                    settingsActivity.editor.putBoolean("accOnCheck", true);
                    settingsActivity.editor.putString("accOnChk", "acc on");
                } else {
                    settingsActivity.editor.putBoolean("accOnCheck", false);
                    settingsActivity.editor.putString("accOnChk", "");
                }
                settingsActivity.editor.commit();
                return;
            // outFenceChk holds stockade when the switch is on.
            case 13:
                settingsActivity = (settingsActivity) host;
                if (isChecked) {
                    settingsActivity.editor.putBoolean("outFenceCheck", true);
                    settingsActivity.editor.putString("outFenceChk", "stockade");
                } else {
                    settingsActivity.editor.putBoolean("outFenceCheck", false);
                    settingsActivity.editor.putString("outFenceChk", "");
                }
                settingsActivity.editor.commit();
                return;
            case 14:
                settingsActivity = (settingsActivity) host;
                if (isChecked) {
                    settingsActivity.editor.putBoolean("oilCheck", true);
                    settingsActivity.editor.putString("oilChk", "oil");
                } else {
                    settingsActivity.editor.putBoolean("oilCheck", false);
                    settingsActivity.editor.putString("oilChk", "");
                }
                settingsActivity.editor.commit();
                return;
            // Catches every type outside 0 to 14, including negatives, and writes through
            // FleetMapView's own prefsEditor rather than a settings editor.
            default:
                FleetMapView fleetMapView = (FleetMapView) host;
                if (isChecked) {
                    fleetMapView.prefsEditor.putBoolean("saveAsDefault", true);
                    fleetMapView.prefsEditor.putString("defaultChk", "defaultPage");
                } else {
                    fleetMapView.prefsEditor.putBoolean("saveAsDefault", false);
                    fleetMapView.prefsEditor.putString("defaultChk", "");
                }
                // Committed at once like the other cases, so the save-as-default choice is stored
                // before the listener returns.
                fleetMapView.prefsEditor.commit();
                return;
        }
    }
}
