/*
 * Runs once per alarm broadcast. onReceive loads the user's alert settings from the loginPrefs
 * preferences and builds the alarmTypes label list. While a network is up, it may play the default
 * ringtone and start a WebRequestTask for the user's alarms, then reacts to any telephony
 * call-state extras through onCallState. scheduleAlarm registers a repeating one-minute RTC_WAKEUP
 * alarm aimed at this receiver, and cancelAlarm removes it by rebuilding a matching PendingIntent.
 * The static lastCallState, inCall and ringtone fields carry call-tracking state between
 * broadcasts. isNetworkConnected and createChannel read the context field, so onReceive,
 * scheduleAlarm or cancelAlarm must have set it first.
 */
package tracker.eagle.globaleagletracking;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Geocoder;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.activity.MessageHelpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.listeners.WebRequestTask;

public class AlarmManagerBroadcastReceiver extends BroadcastReceiver {
    public Context context;
    /**
     * Mutable copy of the stored geoCheck set, taken in onReceive; the set returned by
     * getStringSet must not be modified, so any edits have to go through this copy.
     */
    public HashSet geoCheckCopy = new HashSet();
    public Geocoder geocoder;
    public List alertList = new ArrayList();
    public ArrayList alertItems = new ArrayList();
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Raw preference strings. For the check fields an empty string means the option is off, and a
     * non-empty value is itself the label that gets added to alarmTypes.
     */
    public String userId = "", soundChk = "", alertChk = "", notificationChk = "", phoneNo = "", tempCallOff = "", startingHour = "",
            endingHour = "", noOfCalls = "", doorOpenChk, moveChk, accOffChk,
            accOnChk, outFenceChk, oilChk, offlineChk, accAlarmChk, sensorAlarmChk, shakeAlarmChk;
    public Set geoCheckSet;

    public boolean enabled;
    public MediaPlayer mediaPlayer;
    static Ringtone ringtone;

    Bundle extras = new Bundle();
    /**
     * Static so the last seen telephony state survives across broadcasts; onCallState compares
     * each new state against it to drop repeats.
     */
    public static int lastCallState = TelephonyManager.CALL_STATE_IDLE;
    public static boolean inCall;

    /**
     * Alarm labels: first the non-empty check values from preferences, then a fixed set of labels
     * appended on every onReceive.
     */
    public final ArrayList alarmTypes = new ArrayList();
    /**
     * Starts at 1 and is replaced by the integer stored under saveAlertValue; it is sent as the
     * time parameter of the alarm request.
     */
    public int alertValue = 1;
    public String alertValueText = "";

    @Override
    public final void onReceive(Context context, Intent intent) {

        // Stored first because isNetworkConnected and onCallState read this field rather than the
        // parameter.
        this.context = context;

        // Alarm for Notification Types ----------
        Ringtone notificationRingtone = null;
        // A failed ringtone lookup only leaves notificationRingtone null, and the null checks
        // further down cover that case.
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationRingtone = RingtoneManager.getRingtone(context, notification);

        } catch (Exception e) {

            e.printStackTrace();
        }
        //-----------------------------------------------

        //Phone Call Types ----------------------
        mediaPlayer = new MediaPlayer();

        // MediaPlayer.create returns null when the raw resource cannot be prepared, hence the null
        // check before the release at the end.
        MediaPlayer sirenPlayer = MediaPlayer.create(this.context, R.raw.siren);
        //-----------------------------------------------


        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The partial wake lock keeps the CPU running while settings are read and the request is
        // started; it is released before the call-state handling.
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock((PowerManager.PARTIAL_WAKE_LOCK), "YOUR TAG");

        prefs = context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);

        alertItems = new ArrayList<>();

        geoCheckSet = prefs.getStringSet("geoCheck", new HashSet());
        geoCheckCopy = new HashSet(geoCheckSet);
        userId = prefs.getString("userId", "");
        alertValueText = prefs.getString("saveAlertValue", "");

        if (alertValueText != null && !alertValueText.equals("")) {
            // saveAlertValue must hold a decimal integer, since new Integer throws
            // NumberFormatException for any other text; for example, stored "15" gives alertValue
            // 15.
            alertValue = new Integer(alertValueText);
        }

        soundChk = prefs.getString("soundChk", "");

        alertChk = prefs.getString("AlertChk", "");

        notificationChk = prefs.getString("NotificationChk", "");

        doorOpenChk = prefs.getString("doorOpenChk", "");

        if (doorOpenChk != null && !doorOpenChk.equals("")) {

            alarmTypes.add(doorOpenChk);
        }


        phoneNo = prefs.getString("phoneNo", "");

        tempCallOff = prefs.getString("TempCallOff", "");

        startingHour = prefs.getString("startingHour", "");

        endingHour = prefs.getString("endingHour", "");

        noOfCalls = prefs.getString("noOfCalls", "");

        prefs.getBoolean("phoneNoChk", false);

        moveChk = prefs.getString("moveChk", "");

        if (moveChk != null && !moveChk.equals("")) {
            alarmTypes.add(moveChk);
        }

        accOffChk = prefs.getString("accOffChk", "");

        if (accOffChk != null && !accOffChk.equals("")) {
            alarmTypes.add(accOffChk);
        }

        accOnChk = prefs.getString("accOnChk", "");

        if (accOnChk != null && !accOnChk.equals("")) {
            alarmTypes.add(accOnChk);
        }

        outFenceChk = prefs.getString("outFenceChk", "");

        if (outFenceChk != null && !outFenceChk.equals("")) {
            alarmTypes.add(outFenceChk);
        }

        oilChk = prefs.getString("oilChk", "");

        if (oilChk != null && !oilChk.equals("")) {
            alarmTypes.add(oilChk);
        }

        offlineChk = prefs.getString("Offline", "");

        if (offlineChk != null && !offlineChk.equals("")) {
            alarmTypes.add(offlineChk);
        }

        accAlarmChk = prefs.getString("accAlarmChk", "");

        if (accAlarmChk != null && !accAlarmChk.equals("")) {
            alarmTypes.add(accAlarmChk);
        }

        sensorAlarmChk = prefs.getString("sensorAlarmChk", "");

        if (sensorAlarmChk != null && !sensorAlarmChk.equals("")) {
            alarmTypes.add(sensorAlarmChk);
        }

        // Read from the key shakAlarmChk, which differs from the field name; renaming either side
        // breaks the lookup.
        shakeAlarmChk = prefs.getString("shakAlarmChk", "");

        if (shakeAlarmChk != null && !shakeAlarmChk.equals("")) {
            alarmTypes.add(shakeAlarmChk);
        }

        // These labels are added on every run, whatever the preferences say. contains matches by
        // equals only, so the three over-speed spellings count as three distinct entries.
        alarmTypes.add("Power Cut Off");
        alarmTypes.add("Infence");
        alarmTypes.add("Outfence");
        alarmTypes.add("Low Battery");
        alarmTypes.add("Engine Kill");
        alarmTypes.add("Engine Release");
        alarmTypes.add("Help me");
        alarmTypes.add("stockade");
        alarmTypes.add("jt");
        alarmTypes.add("kt");
        alarmTypes.add("Fence In OR Out");
        alarmTypes.add("Over Speed");
        alarmTypes.add("OverSpeed");
        alarmTypes.add("overspeed alarm");


        wakeLock.acquire();

        // This local hides the extras field and is null when the intent carries no extras; the
        // phone-call branch below then throws inside its try block, and the empty catch ends that
        // branch.
        Bundle extras = intent.getExtras();
        if (extras != null) {

            Boolean value = extras.getBoolean("onetime", false);
        }

        SimpleDateFormat sdfWithHoursMinutesAndSeconds = new SimpleDateFormat("hh:mm:ss a");

        Date date = new Date();

        String currentDateTime = sdfWithHoursMinutesAndSeconds.format(date);

        // A non-empty alert setting guarantees exactly one "Offline" entry; the contains check
        // stops a duplicate when the Offline preference already added that label.
        if (!alertChk.equals("")) {

            if(!alarmTypes.contains("Offline")) {
                alarmTypes.add("Offline");
            }

        }
        // Both the sound and the server request need a connection; when offline, only the wake
        // lock release and the call handling run.
        if(isNetworkConnected()) {

            if (!soundChk.equals("") && !alertChk.equals(""))  {

                if (!alarmTypes.contains("Offline")) {
                    alarmTypes.add("Offline");
                }
                try {

                    Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                    Ringtone alertRingtone = RingtoneManager.getRingtone(this.context, notification);

                    alertRingtone.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Any one of sound, notification or alert being on is enough to query the server; the
            // request carries userId and alertValue, so alertValue 15 gives time=15.
            if(!soundChk.equals("") || !notificationChk.equals("") || !alertChk.equals("")){

                try {

                    String[] urls = new String[1];
                    urls[0] = "http://203.0.113.10/html/getAlarms.php?cellNo=" + userId + "&time=" + alertValue;
                    WebRequestTask serviceRequestTask = new WebRequestTask(this);
                    serviceRequestTask.execute(urls);

                } catch (Exception ex) {
                    String msg = "Notify";
                    // A failure to start the task is reported through MessageHelpers with the
                    // label Notify instead of ending onReceive.
                    MessageHelpers.toastError(ex, new StringBuilder(msg), context, 0);
                }
            }

        }

        wakeLock.release();


        // Call handling runs only when a phone number is saved and the temporary call-off setting
        // is empty.
        if (!phoneNo.equals("") && tempCallOff.equals("")) {

            try {


                if (extras.getString("state").equals(TelephonyManager.EXTRA_STATE_RINGING)) {

                    String phoneNumber = extras.getString("incoming_number");
                }
                String phoneNumber;

                String state = extras.getString(TelephonyManager.EXTRA_STATE);

                // Each extra state maps to the matching TelephonyManager constant for onCallState,
                // and any unrecognised state is treated as idle; a null state makes equals throw
                // into the empty catch.
                if(state.equals(TelephonyManager.EXTRA_STATE_IDLE)){

                    if (notificationRingtone != null) notificationRingtone.stop();
                    phoneNumber = extras.getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
                    onCallState(TelephonyManager.CALL_STATE_IDLE, phoneNumber);
                }
                else if(state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)){

                    // Off-hook starts the siren; the cleanup at the end skips releasing it while
                    // it is still playing.
                    sirenPlayer.start();
                    phoneNumber = extras.getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
                    onCallState(TelephonyManager.CALL_STATE_OFFHOOK, phoneNumber);

                }else if(state.equals(TelephonyManager.EXTRA_STATE_RINGING)){

                    phoneNumber = extras.getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
                    onCallState(TelephonyManager.CALL_STATE_RINGING, phoneNumber);
                }else{

                    phoneNumber = extras.getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
                    onCallState(TelephonyManager.CALL_STATE_IDLE, phoneNumber);
                }

            } catch (Exception ex) {
            }

        }

        // Cleanup runs on every path: the notification ringtone is stopped and the plain media
        // player released, while a siren that is still playing is left running.
        if (notificationRingtone != null) {
            notificationRingtone.stop();
        }
        mediaPlayer.release();
        if (sirenPlayer != null && !sirenPlayer.isPlaying()) {
            sirenPlayer.release();
        }
    }



    /**
     * Uses the same component, request code 0 and flags as scheduleAlarm, so getBroadcast returns
     * the matching PendingIntent. Extras are not part of that match, so leaving out onetime here
     * makes no difference.
     */
    public final void cancelAlarm(Context context) {

        this.context = context;
        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 and later require a mutability flag; this assignment replaces
            // FLAG_UPDATE_CURRENT rather than adding to it.
            flags = PendingIntent.FLAG_MUTABLE;
        }
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, flags);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }

    public final void scheduleAlarm(Context context) {

        this.context = context;
        // the onReceive() method of this class runs when the alarm triggers
        Intent intentAlarm = new Intent(context, AlarmManagerBroadcastReceiver.class);

        intentAlarm.putExtra("onetime", Boolean.FALSE);

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_MUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intentAlarm, flags);
        // create the object
        AlarmManager alarmScheduler = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // repeat every minute, starting now
        try {
            // Fires every 60,000 ms from now and wakes the device. Since API 19 repeating alarms
            // are inexact, so the system may shift deliveries, and scheduling failures are
            // ignored.
            alarmScheduler.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                    60*1000, pendingIntent);
        } catch (Exception e) {

        }

    }

    public final boolean isNetworkConnected() {

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Counts as connected only when an active network exists and reports both connected and
        // available; no active network returns false.
        return (netInfo != null && netInfo.isConnected() && netInfo.isAvailable());
    }

    public final void onCallState(int state, String number){
        // Repeated reports of the same state are ignored, so each transition is handled once.
        if(lastCallState == state){

            return;
        }

        switch(state)
        {
            case TelephonyManager.CALL_STATE_RINGING:
                inCall = true;
                new Date();
                break;

            case TelephonyManager.CALL_STATE_OFFHOOK:
                // Off-hook without a preceding ring clears inCall and loads the default ringtone
                // into the static field that the idle case later stops.
                if(lastCallState != TelephonyManager.CALL_STATE_RINGING){

                    inCall = false;
                    new Date();
                    ringtone = RingtoneManager.getRingtone(context, Settings.System.DEFAULT_RINGTONE_URI);

                }
                break;

            case TelephonyManager.CALL_STATE_IDLE:
                // Idle directly after ringing, with no off-hook in between, needs no action.
                if (lastCallState == TelephonyManager.CALL_STATE_RINGING) {

                }
                else if (inCall){

                    new Date();
                    if (ringtone != null) ringtone.stop();

                }else{

                    new Date();
                    ringtone.stop();
                }
                break;

            default:
                break;
        }

        // Updated last, so the comparisons above always see the previous state.
        lastCallState = state;
    }

    /**
     * Returns true when current lies between start and end on a 24-hour clock, including ranges
     * that cross midnight; all three strings must match HH:mm:ss, or IllegalArgumentException is
     * thrown before parsing.
     */
    public static boolean isTimeInRange(String start, String end, String current) throws ParseException {

        //Initializing Date format using pre-defined format
        String DATE_FORMAT = "HH:mm:ss";

        if (!(start.matches("^([0-1][0-9]|2[0-3]):([0-5][0-9]):([0-5][0-9])$") && end.matches("^([0-1][0-9]|2[0-3]):([0-5][0-9]):([0-5][0-9])$") && current.matches("^([0-1][0-9]|2[0-3]):([0-5][0-9]):([0-5][0-9])$"))) {

            throw new IllegalArgumentException("Not a valid time, expecting HH:MM:SS format");

        }
        //Converting String to Date format using above pre-defined format
        Date startTime = new SimpleDateFormat(DATE_FORMAT).parse(start);

        //Instantiate Calender and set time
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startTime);

        //Converting String to Date format using above pre-defined format
        Date currentTime = new SimpleDateFormat(DATE_FORMAT).parse(current);

        //Instantiate Calender and set time
        Calendar currentCal = Calendar.getInstance();
        currentCal.setTime(currentTime);

        //Converting String to Date format using above pre-defined format
        Date endTime = new SimpleDateFormat(DATE_FORMAT).parse(end);

        //Instantiate Calender and set time
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endTime);

        //Case: When start and end time in same day eg:- 07:00:00  23:59:59  | 00:00:00  06:59:59
        int check = 0;
        // All three times parse onto the same base day, so some are moved a day forward to order
        // them. Trace start 07:00:00, end 23:59:59, current 10:00:00: current is before end, so it
        // moves to day 2 at 10:00. start is before end, so it moves to day 2 at 07:00. current is
        // not before start and is after the unmoved end, so end moves to day 2 at 23:59:59 and the
        // result is true. With current 06:00:00, the moved current precedes the moved start,
        // giving false.
        check = currentTime.compareTo(endTime);
        if (check < 0) {
            currentCal.add(Calendar.DATE, 1);
            currentTime = currentCal.getTime();
        }

        // Overnight trace with start 22:00:00, end 06:00:00 and current 03:00:00: only current
        // moves, to day 2 at 03:00. It is after start and after end, so end moves to day 2 at
        // 06:00 and the result is true.
        if (startTime.compareTo(endTime) < 0) {
            startCal.add(Calendar.DATE, 1);
            startTime = startCal.getTime();
        }

        if (currentTime.before(startTime)) {
            System.out.println(" Time is Lesser ");
        } else {

            if (currentTime.after(endTime)) {
                endCal.add(Calendar.DATE, 1);
                endTime = endCal.getTime();
            }

            if (currentTime.before(endTime)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Creates a high-importance notification channel on Android 8 and later, where notifications
     * need one; earlier versions skip it. Creating a channel with an existing ID only updates its
     * name and description.
     */
    public static void createChannel(AlarmManagerBroadcastReceiver alarmManagerBroadcastReceiver) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "GlobalEagleTracker";
            String description = "Global Eagle Tracker Alerts";
            String CHANNEL_ID = "globalEagletracker";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system
            NotificationManager notificationManager = alarmManagerBroadcastReceiver.context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }


    }


}
