// Stand-in for the consent SDK's form request (compile-only: no job calls it).
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import com.google.android.ump.ConsentForm.OnConsentFormDismissedListener;

public final class l_2 {
    public p i;
    public Object h;

    public l_2(Activity activity, OnConsentFormDismissedListener onDismissed) {
    }
}
