/*
 * Shows a splash screen filled from the UserVo application object, and onCreate takes one of two
 * routes depending on whether user.adText is empty. With no ad text, it records in "loginPrefs"
 * whether a newer version is known and turns a nonzero reminderDelay into a reminder label, a
 * billing notification and the splash delay. It then schedules an ActionRunnable after
 * splashDelayMs and finally posts either an update or an alarm notification. With ad text, it
 * repeats the reminder and alert logic, requests consent through ComponentDispatcher and, when ads
 * may be requested, initializes MobileAds once and starts an interstitial load. Every call site
 * runs createAlertChannel before a show method, because on Android 8.0 and later a notification
 * posted to a channel that does not exist is not shown.
 */
package tracker.eagle.globaleagletracking;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.binding.ComponentDispatcher;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import input.content.InputContentCommitter;

import app.listeners.AdLoadCallback;
import app.listeners.ActionRunnable;
import app.listeners.PlaceholderCallback;
import app.listeners.SplashClickHandler;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

public class Splash extends Activity {

    /**
     * Delay in milliseconds before the ActionRunnable posted in onCreate runs; it stays 500 unless
     * a nonzero user.reminderDelay replaces it.
     */
    public int splashDelayMs = 500;
    public TextView adView;
    public TextView firstNoticeView;
    public TextView secondNoticeView;
    public TextView contactNoView;
    public int retryCount = 0;
    /**
     * Both versions stay 0 unless user.latestVersion is non-empty, so with no known latest version
     * the test newVersion > currentVersion is 0 > 0, which is false.
     */
    public int currentVersion = ZERO_VALUE;
    public int newVersion = ZERO_VALUE;

    public static final int ZERO_VALUE = 0;

    private static final String NOTICE_TYPE_NEW_APP = "newApp";
    private static final String PREFERENCES_FILE_NAME = "loginPrefs";
    private static final String PREF_SAVE_AS_DEFAULT_FLAG = "saveAsDefault";

    private static final String PRIMARY_NOTIFICATION_CHANNEL_ID = "globalEagletracker";
    private static final String PRIMARY_NOTIFICATION_CHANNEL_NAME = "GlobalEagleTracker";
    private static final String PRIMARY_NOTIFICATION_CHANNEL_DESC = "Global Eagle Tracker Alerts";

    /**
     * getAndSet(true) returns false only to the first caller on this instance, so
     * MobileAds.initialize and the first loadInterstitialAd run at most once.
     */
    public final AtomicBoolean adInitStarted = new AtomicBoolean(false);

    public Button continueButton;
    public Button retryButton;

    public SharedPreferences.Editor prefsEditor;
    public boolean saveAsDefault;
    public Resources resources;
    public InterstitialAd interstitialAd;
    public boolean adLoadStarted;
    public ComponentDispatcher consentInfo;

    public Splash() {
        new ArrayList<>();
    }

    /**
     * Registers the high-importance channel that all three notification builders use. Below
     * Android 8.0 channels do not exist, so it returns at once; calling it again with the same id
     * does not create a second channel.
     */
    public final void createAlertChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(
                PRIMARY_NOTIFICATION_CHANNEL_ID,
                PRIMARY_NOTIFICATION_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
        );
        channel.setDescription(PRIMARY_NOTIFICATION_CHANNEL_DESC);
        NotificationManager mgr = getSystemService(NotificationManager.class);
        mgr.createNotificationChannel(channel);
    }

    /**
     * Starts a load only while no ad is held. The loaded ad is delivered later to AdLoadCallback
     * rather than returned here, so interstitialAd is still null when this method returns.
     */
    public final void loadInterstitialAd() {
        if (interstitialAd != null) {
            return;
        }
        adLoadStarted = true;
        AdRequest.Builder cfg = new AdRequest.Builder();
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000",
                cfg.build(), new AdLoadCallback(this, 1));
    }

    /**
     * Builds the billing reminder: tapping it fires an ACTION_VIEW intent whose URL carries the
     * reminder text and user.contactNo as the msg parameter. Without notification permission it
     * returns with nothing posted, and any exception is swallowed.
     */
    public final void showBillingNotification() {
        UserVo user = (UserVo) getApplicationContext();
        String url = "Please Submit Your Service Charges! Contact No :" + user.contactNo;
        try {
            String title = "Acme Fleet Services";
            String contentUrl = "http://203.0.113.10/html/billingMesage.php?msg=" + url;
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(contentUrl));

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, PRIMARY_NOTIFICATION_CHANNEL_ID);

            // PendingIntents must declare mutability when targeting Android 12 and later;
            // FLAG_IMMUTABLE satisfies that.
            int piFlags = PendingIntent.FLAG_IMMUTABLE;
            PendingIntent pi = PendingIntent.getActivity(this, 0, viewIntent, piFlags);
            // Writing mContentIntent and mNotification.icon directly on the builder takes the
            // place of setContentIntent and setSmallIcon.
            builder.mContentIntent = pi;

            builder.mNotification.icon = R.drawable.logo1;
            builder.setContentTitle(title);
            builder.setAutoCancel(true);

            String bigContent = "Please Submit Your Service Charges! Contact No :" + user.contactNo;
            builder.setContentText(bigContent);
            builder.setDefaults(Notification.DEFAULT_ALL);

            NotificationManagerCompat nm = NotificationManagerCompat.from(this);
            // When POST_NOTIFICATIONS is not granted, the method returns before notify and nothing
            // is shown.
            if (ContextCompat.checkSelfPermission(this,
                    "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Id 1 is shared with showAlarmNotification and showUpdateNotification, so whichever
            // posts last replaces the others.
            nm.notify(1, builder.build());
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Shows user.alertMessage in full through BigTextStyle. The body has no content intent; only
     * the "Seen" action opens DummyActivity.
     */
    public final void showAlarmNotification() {
        UserVo user = (UserVo) getApplicationContext();
        String title = "Global Eagle Tracker";
        try {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, PRIMARY_NOTIFICATION_CHANNEL_ID);
            Notification n = builder.mNotification;
            Intent intent = new Intent(this, DummyActivity.class);
            int piFlags = PendingIntent.FLAG_IMMUTABLE;
            PendingIntent pi = PendingIntent.getActivity(this, 0, intent, piFlags);

            n.icon = R.drawable.logo1;
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo1));
            builder.setContentTitle(title);
            builder.setAutoCancel(true);
            n.vibrate = new long[]{500, 500, 500};
            builder.setAutoCancel(true);
            builder.setContentText(user.alertMessage);
            // In NotificationCompat, 1 is PRIORITY_HIGH for mPriority and VISIBILITY_PUBLIC for
            // mVisibility.
            builder.mPriority = 1;
            builder.mVisibility = 1;

            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(user.alertMessage);
            builder.setStyle(style);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.mColor = 0xFF00FF00; // GREEN
            builder.mColorized = true;
            builder.mColorizedSet = true;
            builder.addAction(R.drawable.gps_icon, "Seen", pi);

            NotificationManagerCompat nm = NotificationManagerCompat.from(this);
            if (ContextCompat.checkSelfPermission(this,
                    "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            nm.notify(1, builder.build());
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Announces user.latestVersion as a new version; tapping the notification fires an ACTION_VIEW
     * intent for the package download URL.
     */
    public final void showUpdateNotification() {
        try {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, PRIMARY_NOTIFICATION_CHANNEL_ID);
            int piFlags = PendingIntent.FLAG_IMMUTABLE;
            PendingIntent pi = PendingIntent.getActivity(
                    this, 0,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("http://203.0.113.10/globalEagleTracker.apk")),
                    piFlags);
            builder.mContentIntent = pi;
            builder.mNotification.icon = R.drawable.logo1;
            builder.setContentTitle("Global Eagle Tracker");

            UserVo user = (UserVo) getApplicationContext();
            builder.setAutoCancel(true);
            builder.setContentText("New App Vesrsion " + user.latestVersion + " is Available!");
            builder.setDefaults(Notification.DEFAULT_ALL);

            NotificationManagerCompat nm = NotificationManagerCompat.from(this);
            if (ContextCompat.checkSelfPermission(this,
                    "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            nm.notify(1, builder.build());
        } catch (Exception e) {
            Toast.makeText(this, "Excption." + e.getMessage(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        resources = getApplicationContext().getResources();
        UserVo user = (UserVo) getApplicationContext();

        retryButton = (Button) findViewById(R.id.retry_button);
        firstNoticeView = (TextView) findViewById(R.id.notice3);
        secondNoticeView = (TextView) findViewById(R.id.notice4);
        // The notice views are filled before the branch, so both routes start with alertMessage,
        // contactNo and noticeText on screen; the reminder and alert logic below may overwrite
        // firstNoticeView.
        firstNoticeView.setText(user.alertMessage);
        contactNoView = (TextView) findViewById(R.id.contactNo);
        contactNoView.setText(user.contactNo);
        secondNoticeView.setText(user.noticeText);

        // A null or empty adText selects the ad-free route, which hides the retry button.
        if (user.adText == null || user.adText.equals("")) {
            // AD-FREE branch
            retryButton.setVisibility(View.GONE);
            try {
                ImageView icon = (ImageView) findViewById(R.id.imageView4);
                firstNoticeView = (TextView) findViewById(R.id.notice3);
                secondNoticeView = (TextView) findViewById(R.id.notice4);
                // adView is looked up only in this branch, so it stays null on the ad-enabled
                // route.
                adView = (TextView) findViewById(R.id.ad);
                contactNoView = (TextView) findViewById(R.id.contactNo);

                SharedPreferences myPrefs = getApplicationContext().getSharedPreferences(PREFERENCES_FILE_NAME, MODE_PRIVATE);
                prefsEditor = myPrefs.edit();
                saveAsDefault = myPrefs.getBoolean(PREF_SAVE_AS_DEFAULT_FLAG, false);

                // Version names are parsed as whole integers. A name such as "1.2", or a
                // non-numeric latestVersion, makes new Integer throw NumberFormatException; the
                // catch below then shows an error toast, and the rest of this block, including the
                // delayed ActionRunnable, is skipped.
                String installedVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                if (user.latestVersion != null && !user.latestVersion.equals("")) {
                    currentVersion = new Integer(installedVersionName);
                    newVersion = new Integer(user.latestVersion);
                }
                // Either stores the newer version under "newApp" or clears it with "", so no value
                // from an earlier run survives. For example, installed "5" and latest "6" stores
                // "6", while latest "5" stores "". commit writes synchronously.
                if (newVersion > currentVersion) {
                    prefsEditor.putString(NOTICE_TYPE_NEW_APP, user.latestVersion);
                } else {
                    prefsEditor.putString(NOTICE_TYPE_NEW_APP, "");
                }
                prefsEditor.commit();

                contactNoView.setText(user.contactNo);
                secondNoticeView.setText(user.noticeText);
                adView.setText(user.adText);

                // If billingStatus is neither null nor a single space and there is no reminder,
                // the delay stays 500 ms. Any nonzero reminderDelay becomes the delay and picks a
                // label: exactly 30000 gives "Reminder 1", 30001 to 99999 gives "Reminder 2",
                // 100000 and up gives "Reminder 3", and other values such as 20000 give "Reminder
                // 0". With no reminder and no billing status, the alert message is shown.
                if (user.billingStatus != null && !user.billingStatus.equals(" ") && user.reminderDelay == 0) {
                    splashDelayMs = 500;
                } else if (user.reminderDelay != 0) {
                    String sub = "Reminder " + 0;
                    if (user.reminderDelay == 30000) {
                        sub = "Reminder " + 1;
                    } else if (user.reminderDelay > 30000 && user.reminderDelay < 100000) {
                        sub = "Reminder " + 2;
                    } else if (user.reminderDelay >= 100000) {
                        sub = "Reminder " + 3;
                    }
                    firstNoticeView.setText(sub + " Please Submit Your Service Charges!");
                    createAlertChannel();
                    showBillingNotification();
                    splashDelayMs = user.reminderDelay;
                } else {
                    firstNoticeView.setText(user.alertMessage);
                }

                Handler handler = new Handler();
                // The runnable runs on the main thread after splashDelayMs; for example,
                // reminderDelay 45000 shows "Reminder 2" and waits 45 seconds.
                handler.postDelayed(new ActionRunnable(this, 3), splashDelayMs);
                ActionBar bar = getActionBar();
                // The bar is hidden only after the runnable is posted, so a failure at this point
                // still leaves the delayed action scheduled.
                bar.hide();
            } catch (Exception ex) {
                Context ctx = getApplicationContext();
                androidx.activity.MessageHelpers.toastError(ex, new StringBuilder(" user Rights "), ctx, 0);
            }
            // As a separate try, this block runs even when the block above failed. A newer version
            // takes precedence over the alert message, so at most one of the two notifications is
            // posted here.
            try {
                String installedVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                if (user.latestVersion != null && !user.latestVersion.equals("")) {
                    currentVersion = new Integer(installedVersionName);
                    newVersion = new Integer(user.latestVersion);
                }
                if (newVersion > currentVersion) {
                    createAlertChannel();
                    showUpdateNotification();
                } else if (user.alertMessage != null && !user.alertMessage.equals("")) {
                    createAlertChannel();
                    showAlarmNotification();
                    firstNoticeView.setText(user.alertMessage);
                }
            } catch (Exception e) {
                // ignore
            }
        } else {
            // AD-ENABLED branch
            if (user.billingStatus != null && !user.billingStatus.equals(" ") && user.reminderDelay == 0) {
                splashDelayMs = 500;
            } else if (user.reminderDelay != 0) {
                String sub = "Reminder " + 0;
                if (user.reminderDelay == 30000) {
                    sub = "Reminder " + 1;
                } else if (user.reminderDelay > 30000 && user.reminderDelay < 100000) {
                    sub = "Reminder " + 2;
                } else if (user.reminderDelay >= 100000) {
                    sub = "Reminder " + 3;
                }
                firstNoticeView.setText(sub + " Please Submit Your Service Charges!");
                createAlertChannel();
                showBillingNotification();
                splashDelayMs = user.reminderDelay;
            }
            // Unlike the ad-free route, both checks can fire here. With a nonzero reminder and a
            // non-empty alertMessage, the alarm replaces the billing notification under id 1, and
            // alertMessage overwrites the reminder label.
            if (user.alertMessage != null && !user.alertMessage.equals("")) {
                createAlertChannel();
                showAlarmNotification();
                firstNoticeView.setText(user.alertMessage);
            }

            continueButton = (Button) findViewById(R.id.conti_button);
            saveAsDefault = getApplicationContext().getSharedPreferences(PREFERENCES_FILE_NAME, MODE_PRIVATE).getBoolean(PREF_SAVE_AS_DEFAULT_FLAG, false);
            // Consent is requested with an InputContentCommitter callback, but canRequestAds is
            // read immediately afterwards, before that callback has necessarily run.
            consentInfo = new ComponentDispatcher(this);
            consentInfo.requestConsent(new InputContentCommitter(4, this));

            if (consentInfo.canRequestAds()) {
                if (!adInitStarted.getAndSet(true)) {
                    MobileAds.initialize(this, new PlaceholderCallback(1));
                    loadInterstitialAd();
                }
            }

            // The continue button starts hidden. SplashClickHandler codes 0 and 1 distinguish
            // continue from retry, and on this route the retry button keeps its layout visibility.
            continueButton.setVisibility(View.GONE);
            continueButton.setOnClickListener(new SplashClickHandler(this, 0));
            retryButton.setOnClickListener(new SplashClickHandler(this, 1));
        }
    }
}
