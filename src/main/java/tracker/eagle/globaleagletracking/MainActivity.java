/*
 * Runs a timed coin game that gathers ad consent before play, shows an interstitial ad between
 * rounds and offers privacy settings from the menu. onCreate wires the retry button and asks
 * ComponentDispatcher for consent, and InputContentCommitter kind 3 starts the game once consent
 * gathering ends. The timer, ad and coin fields are shared with the listener classes, which read
 * and write them directly. loadInterstitialAd has to store an ad before continueFlow can show one.
 */
package tracker.eagle.globaleagletracking;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.concurrent.atomic.AtomicBoolean;

import app.binding.ComponentDispatcher;
import app.listeners.AdLoadCallback;
import app.listeners.FullScreenAdCallback;
import app.listeners.GameCountdownTimer;
import app.listeners.MainClickListener;
import app.listeners.PrivacySettingsMenuListener;
import input.content.InputContentCommitter;

// The ads sample screen: a countdown game with coins, an interstitial between games and the privacy settings.
public class MainActivity extends Activity {
    public InterstitialAd interstitialAd;
    public boolean adLoadStarted;
    public int coins;
    public TextView timerView;
    public TextView coinsView;
    public View retryButton;
    public long secondsRemaining;
    public boolean timerCancelled;
    public boolean timerFinished;
    public CountDownTimer countDownTimer;
    public ComponentDispatcher consentHelper;
    /**
     * Atomic so that a check and set of the ads-started state stays consistent even if consent
     * callbacks arrive on another thread.
     */
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        timerView = (TextView) findViewById(R.id.timer);
        coinsView = (TextView) findViewById(R.id.coins);
        // The first label reads "Coins: 0", because an int field starts at zero.
        coinsView.setText("Coins: " + coins);
        retryButton = findViewById(R.id.retry_button);
        retryButton.setOnClickListener(new MainClickListener(this, 0));
        // The game starts once consent gathering is over (InputContentCommitter kind 3).
        consentHelper = new ComponentDispatcher(this);
        consentHelper.requestConsent(new InputContentCommitter(3, this));
    }

    public void startTimer(long seconds) {
        // The timer takes milliseconds, so 30 seconds becomes 30000 ms; it also receives timerView
        // so it can update the label on each tick.
        countDownTimer = new GameCountdownTimer(this, seconds * 1000L, timerView);
        countDownTimer.start();
    }

    public void loadInterstitialAd() {
        // Only one ad is held at a time; a non-null ad means one has already loaded, so no new
        // request is sent.
        if (interstitialAd != null) {
            return;
        }
        // Set before the asynchronous load, so it records that a request was sent even if
        // AdLoadCallback later reports a failure.
        adLoadStarted = true;
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new AdLoadCallback(this, 0));
    }

    // Shows the interstitial if one has loaded.
    public static void continueFlow(MainActivity activity) {
        InterstitialAd ad = activity.interstitialAd;
        // When no ad has loaded, nothing is shown here; the FullScreenAdCallback is attached only
        // when there is an ad to show.
        if (ad != null) {
            ad.setFullScreenContentCallback(new FullScreenAdCallback(activity, 0));
            ad.show(activity, null);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds a single "more" entry to the action bar when there is room, and to the overflow
        // menu otherwise.
        menu.add(R.string.more).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any options item opens this popup, anchored on the timer view, and true is returned so
        // the selection counts as handled.
        PopupMenu popup = new PopupMenu(this, timerView);
        popup.getMenu().add(0, R.id.privacy_settings, 0, R.string.privacy_settings);
        popup.setOnMenuItemClickListener(new PrivacySettingsMenuListener(this));
        popup.show();
        return true;
    }
}
