// Stand-in for the consent SDK's task that tells a form-dismissed listener why no privacy options form was shown.
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.ConsentForm.OnConsentFormDismissedListener;
import com.google.android.ump.FormError;

public final class CallbackRunnable implements Runnable {
    public final OnConsentFormDismissedListener callback;
    public final int code;

    public CallbackRunnable(OnConsentFormDismissedListener callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void run() {
        String message;
        switch (code) {
            case 0:
                message = "Consent information is not available.";
                break;
            case 1:
                message = "No consent information has been received yet.";
                break;
            case 2:
                message = "The privacy options form is not required.";
                break;
            default:
                message = "The privacy options form is still loading. Try again later.";
                break;
        }
        callback.onConsentFormDismissed(new FormError(message));
    }
}
