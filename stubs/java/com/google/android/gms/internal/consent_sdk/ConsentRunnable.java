// Stand-in for the consent SDK's consent-information request: no consent service exists, so the request fails and the failure listener is told on the main thread.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener;
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;


public final class ConsentRunnable implements Runnable {
    public final OnConsentInfoUpdateFailureListener onError;

    public ConsentRunnable(ConsentExecutorHolder holder, Activity activity, ConsentRequestParameters parameters,
                           OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onError) {
        this.onError = onError;
    }

    @Override
    public void run() {
        final FormError error = new FormError("Consent information is not available.");
        MainThread.handler.post(new Runnable() {
            @Override
            public void run() {
                onError.onConsentInfoUpdateFailure(error);
            }
        });
    }
}
