// Stand-in for the consent SDK's error builder: a() gives the error with this message.
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.FormError;

public final class t0_2 {
    public final String message;

    public t0_2(String message, int code) {
        this.message = message;
    }

    public FormError a() {
        return new FormError(message);
    }
}
