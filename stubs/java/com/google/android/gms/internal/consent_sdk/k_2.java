// Stand-in for the consent SDK's form loader call (compile-only: no job calls it).
package com.google.android.gms.internal.consent_sdk;

public interface k_2 {
    void b(l_2 request, Object listener);
}
