// Stand-in for the consent SDK's retry-request success listener: the retry is over.
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener;

public final class RetryRequestSuccessListener implements OnConsentInfoUpdateSuccessListener {
    public final ConsentInformation manager;

    public RetryRequestSuccessListener(int kind, ConsentInformation manager) {
        this.manager = manager;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        manager.setRetryRequestInProgress(false);
    }
}
