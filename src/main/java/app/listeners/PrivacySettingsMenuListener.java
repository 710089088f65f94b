/*
 * Handles the main screen's popup menu and consumes only the privacy settings item. That item
 * stops the countdown timer if it is still running, then shows the privacy options form through
 * the consent SDK. The result goes to a ResultCallback as a code. 0 means there is no consent
 * manager, 2 means privacy options are not required, and 3 means no form has been loaded. 1 means
 * there is neither an active form nor a not-required status, and in that case a retry of the
 * consent request may also start.
 */
package app.listeners;

import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;

import java.util.concurrent.Executor;

import com.google.android.gms.internal.consent_sdk.CallbackRunnable;
import com.google.android.gms.internal.consent_sdk.ConsentRegistry;
import com.google.android.gms.internal.consent_sdk.ConsentRunnable;
import com.google.android.gms.internal.consent_sdk.FormDispatcher;
import com.google.android.gms.internal.consent_sdk.MainThread;
import com.google.android.gms.internal.consent_sdk.RetryRequestFailureListener;
import com.google.android.gms.internal.consent_sdk.RetryRequestSuccessListener;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus;
import com.google.android.ump.ConsentRequestParameters;
import tracker.eagle.globaleagletracking.MainActivity;
import tracker.eagle.globaleagletracking.R;

public final class PrivacySettingsMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final MainActivity activity;

    public PrivacySettingsMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean b=false;
        int itemId = item.getItemId();
        MainActivity activity = this.activity;
        if (itemId == R.id.privacy_settings) {
            // Only a running timer is cancelled, and setting timerCancelled keeps this branch from
            // cancelling it a second time.
            if (!activity.timerFinished && !activity.timerCancelled) {
                activity.countDownTimer.cancel();
                activity.timerCancelled = true;
            }
            final ResultCallback callback = new ResultCallback(1, activity);
            FormDispatcher consentFormLoadAndPresentDispatcher =
                    (FormDispatcher) ConsentRegistry.from(activity).formDispatcher.get();
            MainThread.check();
            final ConsentInformation consentManager = (ConsentInformation) ConsentRegistry.from(activity).managerProvider.get();
            if (consentManager == null) {
                // Results are posted to the main-thread handler instead of being called directly,
                // so the callback runs after this method has returned.
                MainThread.handler.post(new CallbackRunnable(callback,0));
            } else if (consentManager.formLoader.activeForm.get() != null
                    || consentManager.getPrivacyOptionsRequirementStatus() == PrivacyOptionsRequirementStatus.NOT_REQUIRED) {
                // Reached when a form is active or options are not required; this second check
                // decides which of the two applies.
                if (consentManager.getPrivacyOptionsRequirementStatus() == PrivacyOptionsRequirementStatus.NOT_REQUIRED) {
                    MainThread.handler.post(new CallbackRunnable(callback,2));
                } else {
                    final ConsentForm consentForm = (ConsentForm) consentFormLoadAndPresentDispatcher.loadedForm.get();
                    if (consentForm != null) {
                        // Shows the form that is already loaded, then queues a DispatchRunnable on
                        // the dispatcher's executor.
                        consentForm.show(activity, callback);
                        consentFormLoadAndPresentDispatcher.executor.execute(
                                new androidx.activity.DispatchRunnable(22, consentFormLoadAndPresentDispatcher));
                    } else {
                        MainThread.handler.post(new CallbackRunnable(callback, 3));
                    }
                }
            } else {
                // The code-1 result is posted before the retry decision, so the callback fires
                // whether or not a retry actually starts.
                MainThread.handler.post(new CallbackRunnable(callback,1));
                boolean retryAllowed;
                // retryAllowed is read under the manager's lock. The in-progress flag is set
                // before the request is queued, so a second tap meanwhile goes to the warning
                // branch.
                synchronized (consentManager.lock) {
                    retryAllowed = consentManager.retryAllowed;
                }
                if (retryAllowed && !consentManager.isRetryRequestInProgress()) {
                    consentManager.setRetryRequestInProgress(true);
                    ConsentRequestParameters requestConfiguration = consentManager.requestParameters;
                    RetryRequestSuccessListener success = new RetryRequestSuccessListener(18,consentManager);
                    RetryRequestFailureListener failure = new RetryRequestFailureListener(20,consentManager);
                    ((Executor) consentManager.executorHolder.executor).execute(
                            new ConsentRunnable(consentManager.executorHolder, activity,
                                    requestConfiguration, success, failure));
                } else {
                    Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" +
                                consentManager.isConsentInfoUpdateCalled() + ", retryRequestIsInProgress="
                                + consentManager.isRetryRequestInProgress());
                }
            }
            // Returning true marks the item as handled; other item IDs return false and are left
            // to other handlers.
            b=true;
        }
        return b;
    }
}
