// Stand-in for the consent SDK's form-loader component (compile-only: no job calls it).
package com.google.android.gms.internal.consent_sdk;



public final class l4_2 {
    public Object l;

    public l4_2(ConsentRegistry components, p form) {
    }
}
