// Stand-in for the Play services client settings (ClientSettings) that AuthRequestBuilder builds (compile-only: nothing calls it).
package client;

import android.accounts.Account;

import collection.ArraySetCompat;
import signin.SignInSettings;

public final class ClientConfig {
    public ClientConfig(Account account, ArraySetCompat scopes, String gravityView, String realClientPackageName,
                        String realClientClassName, SignInSettings signInOptions) {
    }
}
