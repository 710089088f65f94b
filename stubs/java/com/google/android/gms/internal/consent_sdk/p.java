// Stand-in for the consent SDK's form configuration (compile-only).
package com.google.android.gms.internal.consent_sdk;

public final class p {
}
