/*
 * Dispatches clicks for the map screen by mode, each mode being one button action on
 * MapsActivityOther. The actions page a window of ten through static start and end indexes before
 * DirectionView, toggle traffic and map type, refresh the map, confirm engine commands in dialogs,
 * start or stop GPSService with its local broadcast receiver, open message and SMS command popups,
 * and set up, hide or clear the geofence. State lives mostly in the activity's public fields and
 * in statics on MapsActivityOther and GPSService, so modes affect one another: mode 6 resets the
 * paging that mode 5 advances, and mode 1 sets flags that mode 0 and the default branch test.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import app.ads.DialogChoiceListener;
import app.ads.UserActionListener;
import app.view.AdminSmsListener;
import tracker.eagle.globaleagletracking.GPSService;
import tracker.eagle.globaleagletracking.MapsActivityOther;
import tracker.eagle.globaleagletracking.R;
import tracker.eagle.globaleagletracking.UserVo;

public final class MapsActivityClickListener implements View.OnClickListener {
    
    public final MapsActivityOther activity;
    /**
     * Picks the action in onClick: values 0 to 10 have their own branches, and any other value
     * falls to the default geofence hide-or-clear branch.
     */
    public final int mode;
    
    public MapsActivityClickListener(MapsActivityOther parent, int n) {
        mode = n;
        activity = parent;
    }
    
    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 5:
                // Advances a window of ten. With endIndex 10, start becomes 10 and end becomes 20.
                // With endIndex 0 only end is set, to 10, and startIndex keeps its value (0 after
                // mode 6).
                if(MapsActivityOther.endIndex > 0) {
                    MapsActivityOther.startIndex = MapsActivityOther.endIndex;
                    MapsActivityOther.endIndex = MapsActivityOther.startIndex + 10;
                } else {
                    MapsActivityOther.endIndex = 10;
                }
                // The indexes are updated before DirectionView runs, so any read of them there
                // sees the new window.
                activity.DirectionView(view);
                break;
              
            case 6:
                // Setting both to 0 makes the next mode 5 click start over with end 10.
                MapsActivityOther.startIndex = 0;
                MapsActivityOther.endIndex = 0;
                Toast.makeText(activity.getApplicationContext(), (new StringBuilder()).append("").append(activity.mResources.getString(R.string.salePoint)).toString(), Toast.LENGTH_SHORT).show();
                break;
              
            case 7:
                // Reads the current state and negates it, so each click alternates traffic on and
                // off.
                activity.googleMap.setTrafficEnabled(!activity.googleMap.isTrafficEnabled());
                break;
              
            case 4:
                // Both flags are set before resetMap runs. mapRefreshed is set only after it
                // returns.
                activity.refreshRequested = true;
                activity.isFirst = true;
                MapsActivityOther.resetMap(activity, activity.googleMap);
                activity.mapRefreshed = true;
                break;
              
            case 8:
                // Two buttons share mode 8 and are told apart by view id; a view with neither id
                // does nothing.
                if(view.getId() == R.id.removeDB) {
                    UserVo userVo = (UserVo) activity.getApplicationContext();
                    activity.alertBuilderSetting = new AlertDialog.Builder(activity);
                    activity.alertBuilderSetting.setTitle((new StringBuilder()).append("").append(activity.mResources.getString(R.string.resumeEngine)).toString());
                    activity.alertBuilderSetting.setMessage((new StringBuilder()).append("").append(activity.mResources.getString(R.string.areyousure)).toString());
                    // Yes passes the UserVo to UserActionListener mode 1; No goes to
                    // DialogClickListener mode 0.
                    activity.alertBuilderSetting.setPositiveButton(activity.mResources.getString(R.string.Yes), new UserActionListener(this, userVo ,1));
                    activity.alertBuilderSetting.setNegativeButton((new StringBuilder()).append("").append(activity.mResources.getString(R.string.No)).toString(), new DialogClickListener(this, 0));
                    activity.alertBuilderSetting.create().show();
                } else
                if(R.id.start_tracking == view.getId())
                {
                    // equals() on gprsCmd throws NullPointerException if the field is null.
                    if(activity.gprsCmd.equals("0"))
                    {
                        // The device takes no GPRS commands: tell the user and post a notification.
                        Toast.makeText(activity.getApplicationContext(), " GPRS Command not available Pls try sms Command! ", Toast.LENGTH_SHORT).show();
                        MapsActivityOther.createNotificationChannel(activity);
                        activity.getResources().getString(R.string.retry);
                        // Tapping the notification opens AlarmList, which receives the same title
                        // and content as extras.
                        Intent notifyIntent = new Intent(activity, tracker.eagle.globaleagletracking.AlarmList.class);
                        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        Bundle extras = new Bundle();
                        extras.putString("notify_title", "GPRS Command not available Pls try sms Command!");
                        extras.putString("notify_content", "Unsupported Command");
                        notifyIntent.putExtras(extras);
                        notifyIntent.setAction("android.intent.action.VIEW");
                        // Android 12 and later reject a PendingIntent without a mutability flag.
                        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE);
                        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(activity);
                        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(activity, "globalEagletracker");
                        // Icon, vibration, priority, content intent and visibility are written
                        // straight into the builder's fields and its underlying Notification
                        // rather than through setters.
                        Notification notification = notificationBuilder.mNotification;
                        notification.icon = R.drawable.logo1;
                        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo1));
                        notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
                        notificationBuilder.setAutoCancel(true);
                        // The pattern is in milliseconds: wait 500, vibrate 500, wait 500.
                        notification.vibrate = (new long[] {
                            500L, 500L, 500L
                        });
                        // 1 is the value of NotificationCompat.PRIORITY_HIGH.
                        notificationBuilder.mPriority = 1;
                        notificationBuilder.setContentTitle("GPRS Command not available Pls try sms Command!");
                        notificationBuilder.setContentText("Unsupported Command");
                        notificationBuilder.mContentIntent = pendingIntent;
                        // 1 is the value of NotificationCompat.VISIBILITY_PUBLIC.
                        notificationBuilder.mVisibility = 1;
                        // Without the notification permission, neither the notification nor the
                        // sound happens, and the toast above is the only feedback.
                        if(ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED)
                        {
                            // With the fixed id 1, a later post replaces the earlier notification
                            // instead of adding a second one.
                            notificationManager.notify(1, notificationBuilder.build());
                            try
                            {
                                // A failure to play is only logged, so the click still completes.
                                RingtoneManager.getRingtone(activity, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).play();
                            }
                          catch(Exception exception)
                            {
                                exception.printStackTrace();
                            }
                        }
                    } else
                    {
                        // A device that accepts GPRS commands gets a confirmation dialog instead:
                        // OK goes to DialogClickListener mode 1 and No to mode 2.
                        activity.alertBuilderSetting = new AlertDialog.Builder(activity);
                        activity.alertBuilderSetting.setTitle((new StringBuilder()).append("").append(activity.mResources.getString(R.string.lockEngine)).toString());
                        activity.alertBuilderSetting.setMessage((new StringBuilder()).append("").append(activity.mResources.getString(R.string.areyousure)).toString());
                        activity.alertBuilderSetting.setPositiveButton((new StringBuilder()).append("").append(activity.mResources.getString(R.string.ok)).toString(), new DialogClickListener(this, 1));
                        activity.alertBuilderSetting.setNegativeButton((new StringBuilder()).append("").append(activity.mResources.getText(R.string.No)).toString(), new DialogClickListener(this, 2));
                        activity.alertBuilderSetting.create().show();
                    }
                }
                break;
              
             case 9:
                UserVo engineUser = (UserVo) activity.getApplicationContext();
                // The lock dialog appears only when the activity has no engine status, or when the
                // status reads "null" or "start" in any letter case. With hasEngineStatus true and
                // status "stop", the click does nothing.
                if(!activity.hasEngineStatus || engineUser.engineStatus.equalsIgnoreCase("null") || engineUser.engineStatus.equalsIgnoreCase("start"))
                {
                    activity.alertBuilderSetting = new AlertDialog.Builder(activity);
                    activity.alertBuilderSetting.setTitle((new StringBuilder()).append("").append(activity.mResources.getString(R.string.lockEngine)).toString());
                    activity.alertBuilderSetting.setMessage((new StringBuilder()).append("").append(activity.mResources.getString(R.string.areyousure)).toString());
                    // OK passes the UserVo to UserActionListener mode 2; No goes to
                    // DialogChoiceListener mode 6.
                    activity.alertBuilderSetting.setPositiveButton((new StringBuilder()).append("").append(activity.mResources.getString(R.string.ok)).toString(), new UserActionListener(this, engineUser ,2));
                    activity.alertBuilderSetting.setNegativeButton(activity.mResources.getString(R.string.No), new DialogChoiceListener(6, this));
                    activity.alertBuilderSetting.create().show();
                }
                break;
              
            case 10:
                // Toggles between types 4 and 1. Type 4 becomes 1, while any other type, such as 1
                // or 2, becomes 4 and then the map is refreshed.
                if(activity.googleMap.getMapType() != 1 && activity.googleMap.getMapType() == 4)
                {
                    activity.googleMap.setMapType(1);
                } else
                {
                    activity.googleMap.setMapType(4);
                    activity.googleMap.refresh();
                }
                break;
              
            case 0:
                // A fence is set up only with an empty active tracking id and tracking stopped.
                // The stop path of mode 1 sets trackingStopped, so stopping tracking first lets
                // this branch run.
                if(activity.activeTrackingId.equals("") && activity.trackingStopped)
                {
                    List list = activity.toLatLngList(activity.locations);
                    // The converted stored locations are the only non-null argument and are passed
                    // as an ArrayList.
                    activity.setupFence(null, null, null, null, (ArrayList)list);
                } else
                {
                    Toast.makeText(activity.getApplicationContext(), (new StringBuilder()).append("").append(activity.mResources.getString(R.string.pleasestoptrckingfirst)).toString(), Toast.LENGTH_LONG).show();
                }
                break;
              
            case 1:
                Intent intent = new Intent(activity, GPSService.class);
                // The static running flag decides the direction: true means this click stops
                // tracking, false means it starts tracking.
                if(GPSService.running)
                {
                    Toast.makeText(activity.getApplicationContext(), (new StringBuilder()).append("").append(activity.mResources.getString(R.string.stopTracking)).toString(), Toast.LENGTH_LONG).show();
                    // The receiver is unregistered before the service is stopped, so the activity
                    // stops taking its broadcasts first.
                    LocalBroadcastManager.getInstance(activity.getApplicationContext()).unregisterReceiver(activity.receiver);
                    GPSService.running = false;
                    activity.trackingStopped = true;
                    activity.stopService(intent);
                    // Red and white, one for each tracking state.
                    activity.suspendButton.setBackgroundColor(Color.RED);
                    activity.getClass();
                } else
                {
                    activity.getClass();
                    Toast.makeText(activity.getApplicationContext(), (new StringBuilder()).append("").append(activity.mResources.getString(R.string.startTracking)).toString(), Toast.LENGTH_LONG).show();
                    // The receiver is created once and then reused, so later start and stop cycles
                    // register the same instance.
                    if(activity.receiver == null)
                    {
                        activity.receiver = new LocationResultReceiver2(activity);
                    }
                    // The receiver is registered for this action before startService is called, so
                    // it is already in place when the service begins.
                    IntentFilter intentfilter = new IntentFilter("com.example.cardrivetracker.GPSService");
                    LocalBroadcastManager.getInstance(activity.getApplicationContext()).registerReceiver(activity.receiver, intentfilter);
                    GPSService.running = true;
                    // clearReady false sends the next default-mode click to the hide path instead
                    // of clearing data. trackingStopped false blocks mode 0 until tracking is
                    // stopped again.
                    activity.clearReady = false;
                    activity.trackingStopped = false;
                    activity.geoFenceHidden = false;
                    activity.btnPoint.setBackgroundColor(Color.TRANSPARENT);
                    activity.startService(intent);
                    activity.suspendButton.setBackgroundColor(Color.WHITE);
                }
                break;
              
             case 2:
                // The close button gets ViewClickListener mode 7 and the send button gets
                // ActionClickListener mode 2; both listeners receive this popup.
                View messageView = ((LayoutInflater)activity.getBaseContext().getSystemService("layout_inflater")).inflate(R.layout.activity_msg, null);
                // true makes the popup focusable so its fields take input.
                PopupWindow messagePopup = new PopupWindow(messageView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
                Button messageClose = (Button)messageView.findViewById(R.id.closeBtn);
                androidx.appcompat.widget.ViewClickListener messageCloseListener = new androidx.appcompat.widget.ViewClickListener (this, 7, messagePopup);
                messageClose.setOnClickListener(messageCloseListener);
                Button messageSend = (Button)messageView.findViewById(R.id.msgSend);
                ActionClickListener messageSendListener = new ActionClickListener(this,messageView,messagePopup,2);
                messageSend.setOnClickListener(messageSendListener);
                messagePopup.showAtLocation(messageView, Gravity.CENTER, 0, 0);
                break;
              
              case 3:
                // The popup's text field is prefilled from UserVo.smsCommandText. Close uses
                // ViewClickListener mode 8, Monitor uses ActionClickListener mode 3 and Admin uses
                // AdminSmsListener mode 1, and each listener receives the popup.
                View commandView = ((LayoutInflater)activity.getBaseContext().getSystemService("layout_inflater")).inflate(R.layout.activity_smscommand, null);
                PopupWindow commandPopup = new PopupWindow(commandView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
                EditText commandInput = (EditText)commandView.findViewById(R.id.msgtext);
                UserVo user = (UserVo)activity.getApplicationContext();
                commandInput.setText(user.smsCommandText);
                Button commandClose = (Button)commandView.findViewById(R.id.closeBtn);
                androidx.appcompat.widget.ViewClickListener commandCloseListener = new androidx.appcompat.widget.ViewClickListener (this, 8, commandPopup);
                commandClose.setOnClickListener(commandCloseListener);
                Button monitorButton = (Button)commandView.findViewById(R.id.Monitor);
                ActionClickListener monitorListener = new ActionClickListener(this,commandView,commandPopup,3);
                monitorButton.setOnClickListener(monitorListener);

                Button adminButton = (Button)commandView.findViewById(R.id.Admin);
                AdminSmsListener adminListener = new AdminSmsListener(this,commandView,user,commandPopup,1);
                adminButton.setOnClickListener(adminListener);
                commandPopup.showAtLocation(commandView, Gravity.CENTER, 0, 0);
               break;
              
             default:
                // Handles any mode outside 0 to 10. Both paths turn btnPoint red.
                if(activity.clearReady)
                {
                    activity.btnPoint.setBackgroundColor(Color.RED);
                    activity.markerDb.open();
                    // A null where clause deletes every row, so both tables are emptied; open and
                    // close bracket the deletes.
                    activity.markerDb.database.delete("Coordinate", null, null);
                    activity.markerDb.database.delete("Markers", null, null);
                    activity.markerDb.close();
                } else
                {
                    Toast.makeText(activity.getApplicationContext(), (new StringBuilder()).append("").append(activity.mResources.getString(R.string.geoFenceHide)).append(".... ").toString(), Toast.LENGTH_SHORT).show();
                    // geoFenceHidden stays true until mode 1 starts tracking again and resets it.
                    activity.geoFenceHidden = true;
                    activity.btnPoint.setBackgroundColor(Color.RED);
                }
                break;
        }
        
    }
}
