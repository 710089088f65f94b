// Stand-in for the consent SDK's retry-request failure listener: the retry is over.
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener;
import com.google.android.ump.FormError;

public final class RetryRequestFailureListener implements OnConsentInfoUpdateFailureListener {
    public final ConsentInformation manager;

    public RetryRequestFailureListener(int kind, ConsentInformation manager) {
        this.manager = manager;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        manager.setRetryRequestInProgress(false);
    }
}
