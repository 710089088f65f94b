// Stand-in for a consent SDK component provider (compile-only).
package com.google.android.gms.internal.consent_sdk;

public interface q0_2 {
    Object b();
}
