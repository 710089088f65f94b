// Stand-in for Play services' ClientSettings (com.google.android.gms.common.internal.ClientSettings) that AuthRequestBuilder builds (compile-only: nothing calls it).
package com.google.android.gms.common.internal;

import android.accounts.Account;

import androidx.collection.ArraySet;

import com.google.android.gms.signin.SignInOptions;

public final class ClientSettings {
    /**
     * The body is empty: unlike Play services, whose ClientSettings keeps its arguments, this
     * stores none of them.
     */
    public ClientSettings(Account account, ArraySet scopes, String gravityView, String realClientPackageName,
                        String realClientClassName, SignInOptions signInOptions) {
    }
}
