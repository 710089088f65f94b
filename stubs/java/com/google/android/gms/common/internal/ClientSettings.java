// Stand-in for Play services' ClientSettings (com.google.android.gms.common.internal.ClientSettings) that AuthRequestBuilder builds (compile-only: nothing calls it).
package com.google.android.gms.common.internal;

import android.accounts.Account;

import collection.ArraySetCompat;
import signin.SignInSettings;

public final class ClientSettings {
    public ClientSettings(Account account, ArraySetCompat scopes, String gravityView, String realClientPackageName,
                        String realClientClassName, SignInSettings signInOptions) {
    }
}
