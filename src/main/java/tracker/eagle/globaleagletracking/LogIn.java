/*
 * Login screen. onCreate restores the saved phone number, password and checkbox states from the
 * "loginPrefs" preferences, fills the notice views from stored text, shows the new-app button when
 * a "newApp" value is stored, and hands each button to a listener object with its own code. The
 * static helpers take the activity as a parameter. createNotificationChannel must run before
 * showNotification on API 26 and above, because both use the same channel id. stopAlertService
 * ends AlertService if it is running, and isNetworkAvailable shows a toast whenever it returns
 * false.
 */
package tracker.eagle.globaleagletracking;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ViewClickListener;

import com.google.android.gms.internal.ads.LocalStoreHelper;

import app.listeners.LogInClickListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

public class LogIn extends Activity {

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public EditText cellNoField, passwordField;
    public String cellNo, userName;
    public CheckBox saveLoginCheckBox, soundCheckBox, alertCheckBox;
    public Button signUpButton, offLineButton;
    public Button newAppButton;
    public TextView userAdviseView;
    public int count;
    public ProgressDialog progressDialog;
    public Resources resources;

    public TextView contactNoView;
    public TextView importantInfoView;
    public Boolean saveLogin;
    public Boolean saveAlert;
    public Boolean saveAlertSound;
    public String deviceNo;
    public String userType;
    public String cloudAppVersion;
    public String loginText = "";
    public String passwordText = "";
    public String soundText = "";
    public String alertText = "";

    public String zeroNoText = "0";
    public String defaultPin = "123456";
    public String extra5Text = " ";
    public String result = "";
    public int zeroCount = 0;
    public String passwordInStorage = "";
    public String appVersion = "1.0";

    public String whatsappNo = "";

    public static void createNotificationChannel(LogIn login) {
        // Notification channels exist only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // The channel id here must match the one passed to NotificationCompat.Builder in
            // showNotification, or notifications posted there have no channel on API 26 and above.
            NotificationChannel channel = new NotificationChannel("GlobalEagleTracker", "GlobalEagleTracker", importance);
            channel.setDescription("Global Eagle Tracker Alerts");
            // Register the channel with the system
            NotificationManager notificationManager = login.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * True when the given time is not later than now
     */
    public static boolean isDateInFuture(LogIn liogin, String key) {
        // key must not be null, because isEmpty is called on it directly; an empty or blank key
        // returns false.
        if (key.isEmpty() || key.trim().equals(""))
            return false;
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date currentTime = new Date();
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting now and parsing it back drops the milliseconds, so both dates are compared at
        // whole-second precision.
        String date2 = sdf2.format(currentTime);
        try {
            Date date1Date = sdf.parse(key);
            Date date2Date = sdf.parse(date2);

            // A key equal to the current second compares as 0; its getTime can't then be smaller,
            // so the result is true. A later key returns false, and so does an unparsable one.
            if (date2Date.compareTo(date1Date) >= 0) {
                if (date1Date.compareTo(date2Date) == 0) {
                    if (date1Date.getTime() < date2Date.getTime()) {
                        return false;
                    }
                }
                return true;
            }
        } catch (ParseException e) {
            return false;
        }
        return false;
    }

    public static void showNotification(LogIn login, String title, String message) {
        Intent alarmListIntent = new Intent(login, AlarmList.class);
        alarmListIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("notify_title", title);
        bundle.putString("notify_content", message);
        alarmListIntent.putExtras(bundle);
        alarmListIntent.setAction(Intent.ACTION_VIEW);

        // Pending intent to handle launch of Activity in intent above
        PendingIntent pendingintent = PendingIntent.getActivity(login, 0, alarmListIntent, PendingIntent.FLAG_IMMUTABLE);
        NotificationManagerCompat notificationmanager = NotificationManagerCompat.from(login);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(login, "GlobalEagleTracker");
        Notification notification = builder.mNotification;
        notification.icon = R.drawable.logo1;

        builder.setLargeIcon(BitmapFactory.decodeResource(login.getResources(), R.drawable.logo1));
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setAutoCancel(true);
        long[] pattern = {500, 500, 500};
        // In an Android vibration pattern the first value is the delay before vibrating, so this
        // waits 500 ms, vibrates 500 ms, then pauses 500 ms.
        notification.vibrate = pattern;
        builder.mPriority = Notification.PRIORITY_HIGH;
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.mContentIntent = pendingintent;
        builder.mVisibility = Notification.VISIBILITY_PUBLIC;


        // Without the notification permission nothing is posted and no sound plays. Id 1 is
        // reused, so each new notification replaces the one before it.
        if (ContextCompat.checkSelfPermission(login, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            notificationmanager.notify(1, builder.build());
            try {
                // A missing notification sound, or any other failure while playing it, is only
                // logged, so the notification already posted stays.
                RingtoneManager.getRingtone(login, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Check for network
     */
    public final boolean isNetworkAvailable() {
        Context context = getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // true only when an active network exists and reports both connected and available; a null
        // network goes to the toast and returns false.
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), resources.getString(R.string.nointernet), Toast.LENGTH_LONG).show();
        return false;
    }

    public static void stopAlertService(LogIn login) {
        ActivityManager manager = (ActivityManager) login.getSystemService(Context.ACTIVITY_SERVICE);
        // Services are matched by class name, and the loop stops after the first match; a failure
        // while stopping it shows a toast instead.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (AlertService.class.getName().equals(service.service.getClassName())) {
                try {
                    manager.killBackgroundProcesses("com.example.cardrivetracker.AlertService");
                    login.stopService(new Intent(login, AlertService.class));
                } catch (Exception e) {
                    Toast toast = Toast.makeText(login.getApplicationContext(), "Alert Service is Running True: Exception", Toast.LENGTH_LONG);
                    toast.show();
                }
                break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The whole setup is inside one try, so any failure, such as a missing view or an
        // application that isn't a UserVo, goes to toastError instead of crashing.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_login);
            resources = getApplicationContext().getResources();

            contactNoView = (TextView) findViewById(R.id.notice3);
            importantInfoView = (TextView) findViewById(R.id.notice4);
            userAdviseView = (TextView) findViewById(R.id.notice5);
            cellNoField = (EditText) findViewById(R.id.CellNo);
            passwordField = (EditText) findViewById(R.id.password);
            saveLoginCheckBox = (CheckBox) findViewById(R.id.saveLoginCheckBox);
            soundCheckBox = (CheckBox) findViewById(R.id.Sound);
            alertCheckBox = (CheckBox) findViewById(R.id.Alert);
            newAppButton = (Button) findViewById(R.id.newAppAvail);

            UserVo userVo = (UserVo) getApplicationContext();

            newAppButton.setOnClickListener(new LogInClickListener(this, 0));


            prefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
            prefsEditor = prefs.edit();

            whatsappNo = prefs.getString("whatsappno", "");
            contactNoView.setText(prefs.getString("contactno", ""));
            importantInfoView.setText(prefs.getString("importantInfo", ""));
            userAdviseView.setText(prefs.getString("userAdvise", ""));

            new LocalStoreHelper(this, 0);

            saveLogin = prefs.getBoolean("saveLogin", false);
            saveAlert = prefs.getBoolean("saveAlert", false);
            saveAlertSound = prefs.getBoolean("saveAlertSound", false);
            // Saved credentials and the checkbox state are restored only when "saveLogin" was
            // stored as true.
            if (saveLogin == true) {
                cellNoField.setText(prefs.getString("username", ""));
                passwordField.setText(prefs.getString("password", ""));
                saveLoginCheckBox.setChecked(true);
            }

            if (saveAlert == true) {
                alertCheckBox.setChecked(true);
            }
            if (saveAlertSound == true) {
                soundCheckBox.setChecked(true);
            }


            // Read right after the restore, so this holds the saved username, or an empty string
            // when nothing was saved.
            cellNo = cellNoField.getText().toString();

            if (prefs != null) {
                String newAppVersion = prefs.getString("newApp", "");
                // Any non-empty "newApp" value shows the new-app button; a missing or empty value
                // hides it.
                if (newAppVersion != null && !newAppVersion.equals("")) {
                    newAppButton.setVisibility(View.VISIBLE);
                } else {
                    newAppButton.setVisibility(View.GONE);
                }
            }

            ImageView whatsappView = (ImageView) findViewById(R.id.whatsapp);
            whatsappView.setOnClickListener(new LogInClickListener(this, 1));


            signUpButton = (Button) findViewById(R.id.SignUp);
            offLineButton = (Button) findViewById(R.id.offLine);
            signUpButton.setPaintFlags(signUpButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


            offLineButton.setOnClickListener(new LogInClickListener(this, 2));


            signUpButton.setOnClickListener(new LogInClickListener(this, 3));


            Button logInbutton = (Button) findViewById(R.id.logIn);

            // The login button's listener gets code 6 and the UserVo application, unlike the other
            // buttons, which use LogInClickListener with codes 0 to 3.
            logInbutton.setOnClickListener(new ViewClickListener(this, 6, userVo));


            ActionBar ab = getActionBar();
            // The action bar is coloured and then hidden at once, so the colour shows only if it
            // is shown again later.
            ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#472fb5")));ab.hide();
        } catch (Exception e) {
            Context context = getApplicationContext();
            androidx.activity.MessageHelpers.toastError(e, new StringBuilder("Alert Ser---"), context, 1);
        }
    }

}
