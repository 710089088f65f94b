/*
 * Acts as the listener for committed content, for consent-update failure and for consent
 * gathering, and each method reads the untyped target as a different type. handleAdLoadFailed
 * picks its path by kind: 3 means the target is a MainActivity, and any other value means a
 * Splash. Both paths start ads at most once when consent allows, and refresh the options menu when
 * privacy options are required. onCommitContent treats the target as a View and feeds IME content
 * into its receive-content pipeline. onConsentInfoUpdateFailure forwards to another
 * InputContentCommitter held as the target.
 */
package input.content;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;
import android.widget.Toast;

import androidx.appcompat.widget.m_2;

import app.listeners.ConsentGatheringListener;
import app.listeners.PlaceholderCallback;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener;
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus;
import com.google.android.ump.FormError;

import inputmethod.CommitContentListener;

import tracker.eagle.globaleagletracking.MainActivity;
import tracker.eagle.globaleagletracking.Splash;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

public final class InputContentCommitter implements CommitContentListener, OnConsentInfoUpdateFailureListener, ConsentGatheringListener {
    public final int kind;
    public final Object target;

    public InputContentCommitter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * error may be null. Only the kind 3 path reacts to it, with a short toast.
     */
    public final void handleAdLoadFailed(FormError error) {
        PrivacyOptionsRequirementStatus required = PrivacyOptionsRequirementStatus.REQUIRED;
        switch (kind) {
            case 3: {
                MainActivity activity = (MainActivity) target;
                if (error != null) {
                    Toast.makeText(activity, "onAdFailedToLoad", Toast.LENGTH_SHORT).show();
                }
                // The retry button is hidden but keeps its layout space.
                activity.retryButton.setVisibility(View.INVISIBLE);
                // Starts the timer again with 10 and resets both flags, so the new run counts as
                // neither cancelled nor finished.
                activity.startTimer(10L);
                activity.timerCancelled = false;
                activity.timerFinished = false;
                // getAndSet(true) lets only the first call that finds ads allowed initialize
                // MobileAds and load the interstitial; later calls see true and skip.
                if (activity.consentHelper.canRequestAds() && !activity.adsInitialized.getAndSet(true)) {
                    MobileAds.initialize(activity, new PlaceholderCallback(0));
                    activity.loadInterstitialAd();
                }
                // holder is cast to ConsentInformation to read the privacy-options status. When it
                // is REQUIRED, the menu is invalidated so the activity rebuilds it.
                if (((ConsentInformation) activity.consentHelper.holder).getPrivacyOptionsRequirementStatus() == required) {
                    activity.invalidateOptionsMenu();
                }
                return;
            }
            default: {
                Splash splash = (Splash) target;
                // Same once-only guard as the kind 3 path, but on the splash's own flag, so each
                // screen keeps its own guard.
                if (splash.consentInfo.canRequestAds() && !splash.adInitStarted.getAndSet(true)) {
                    MobileAds.initialize(splash, new PlaceholderCallback(1));
                    splash.loadInterstitialAd();
                }
                if (((ConsentInformation) splash.consentInfo.holder).getPrivacyOptionsRequirementStatus() == required) {
                    splash.invalidateOptionsMenu();
                }
                return;
            }
        }
    }

    /**
     * Returns false when the permission request fails or when the view leaves some content
     * unconsumed, which lets CommitContentConnection hand the content to the wrapped connection.
     */
    public final boolean onCommitContent(m_2 request, int flags, Bundle opts) {
        View view = (View) target;
        int sdk = Build.VERSION.SDK_INT;
        // The flag asks for read permission on the content URI. It must be granted before the URI is
        // used; failing returns false so the caller can fall back.
        if (sdk >= 25 && (flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                ((InputContentInfoProvider) request.target).requestPermission();
            }
            catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            // The platform InputContentInfo is added to the extras only in this branch, under the
            // androidx key that receivers look it up by.
            InputContentInfo info = (InputContentInfo) ((InputContentInfoProvider) request.target).getInputContentInfo();
            if (opts == null) {
                opts = new Bundle();
            } else {
                // Copies the caller's bundle rather than adding to it, so the opts passed in stay
                // unchanged.
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        // The clip holds a single item, the content URI, labelled with the content's description.
        ClipData clip = new ClipData(((InputContentInfoProvider) request.target).getDescription(), new ClipData.Item(((InputContentInfoProvider) request.target).getContentUri()));
        ContentInfoCompat.BuilderCompat builder;
        // The platform ContentInfo is used from API 31.
        if (sdk >= 31) {
            builder = new ContentInfoCompat.BuilderCompat31Impl(clip, ContentInfo.SOURCE_INPUT_METHOD);
        } else {
            builder = new ContentInfoCompat.BuilderCompatImpl(clip, ContentInfo.SOURCE_INPUT_METHOD);
        }
        builder.setLinkUri(((InputContentInfoProvider) request.target).getLinkUri());
        builder.setExtras(opts);
        // performReceiveContent returns whatever the view left unconsumed, so null means
        // everything was taken.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    /**
     * Forwards to the committer stored as target, so that instance's kind decides the path.
     */
    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        ((InputContentCommitter) target).handleAdLoadFailed(error);
    }
}
