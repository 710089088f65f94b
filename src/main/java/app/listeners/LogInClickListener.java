package app.listeners;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import tracker.eagle.globaleagletracking.AddUser;
import tracker.eagle.globaleagletracking.LogIn;
import tracker.eagle.globaleagletracking.OffLineActivity;

public final class LogInClickListener implements View.OnClickListener {
    public final int action;
    public final LogIn activity;

    public LogInClickListener(LogIn activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        LogIn activityInstance = activity;
        switch (action) {
            case 0:
                if (activityInstance.isNetworkAvailable()) {
                    Intent downloadIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://203.0.113.10/update.apk"));
                    PendingIntent.getActivity(activityInstance.getApplicationContext(), 0, downloadIntent, PendingIntent.FLAG_IMMUTABLE);
                    activityInstance.startActivity(downloadIntent);
                }
                break;
            case 1:
                if (!(activityInstance.whatsappNo == null || activityInstance.whatsappNo.equals(""))) {
                    String whatsappNo = activityInstance.whatsappNo;
                    Intent whatsappIntent = new Intent("android.intent.action.VIEW");
                    whatsappIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + whatsappNo));
                    try {
                        activityInstance.startActivity(whatsappIntent);
                    } catch (Exception e) {
                        Context context = activityInstance.getApplicationContext();
                        Toast.makeText(context, "Whatsapp not Installed!", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 2:
                if (activityInstance.isNetworkAvailable()) {
                    Intent offlineIntent = new Intent(activityInstance, OffLineActivity.class);
                    activityInstance.startActivity(offlineIntent);
                    activityInstance.finish();
                }
                break;
            default:
                if (activityInstance.isNetworkAvailable()) {
                    try {
                        intent = new Intent(activityInstance, AddUser.class);
                        activityInstance.startActivity(intent);
                        activityInstance.finish();
                    } catch (Exception ex) {
                        Context applicationContext = activityInstance.getApplicationContext();
                        androidx.activity.MessageHelpers.toastError(ex, new StringBuilder(" Exception in Service... "), applicationContext, 0);
                    }
                }
                break;
        }
    }
}
