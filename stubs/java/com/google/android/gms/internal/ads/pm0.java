// Stand-in for the consent SDK's error (UMP FormError): j_3 is the message.
package com.google.android.gms.internal.ads;

public final class pm0 {
    public final String j_3;

    public pm0(String message) {
        j_3 = message;
    }
}
