// Stand-in for the consent SDK's consent information (UMP ConsentInformation): the status lives in the app's preferences, and nothing ever stores one that allows ads; privacy options are never required.
package com.google.android.ump;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicReference;

import com.google.android.gms.internal.consent_sdk.ConsentExecutorHolder;

public class ConsentInformation {
    public final Object lock = new Object();
    public boolean gatheringStarted;
    public boolean retryAllowed;
    public final Store store;
    public ConsentRequestParameters requestParameters;
    public final ConsentExecutorHolder executorHolder = new ConsentExecutorHolder();
    public final FormLoader formLoader = new FormLoader();
    private boolean retryRequestInProgress;

    public ConsentInformation(Context context) {
        store = new Store(context.getSharedPreferences("consent", Context.MODE_PRIVATE));
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        // Fixed here; the real one reports UNKNOWN until consent info is updated, then REQUIRED or
        // NOT_REQUIRED as the server says.
        return PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }

    public boolean isConsentInfoUpdateCalled() {
        synchronized (lock) {
            return gatheringStarted;
        }
    }

    public boolean isRetryRequestInProgress() {
        synchronized (lock) {
            return retryRequestInProgress;
        }
    }

    public void setRetryRequestInProgress(boolean inProgress) {
        synchronized (lock) {
            retryRequestInProgress = inProgress;
        }
    }

    public static final class Store {
        public final SharedPreferences preferences;

        public Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }

    public static final class FormLoader {
        public final AtomicReference<Object> activeForm = new AtomicReference<>();
    }

    public enum PrivacyOptionsRequirementStatus {
        UNKNOWN,
        REQUIRED,
        NOT_REQUIRED
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
