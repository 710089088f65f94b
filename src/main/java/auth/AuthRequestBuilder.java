package auth;

import android.accounts.Account;
import android.content.ComponentName;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.SignInOptions;

/**
 * Fields are untyped; buildRequest casts them, so they must hold an Account, an ArraySet, a
 * String and a String.
 */
public final class AuthRequestBuilder {

    public final Object options;
    public Object account;
    public Object scopes;
    public Object callingPackage;
    public Comparable component;

    public AuthRequestBuilder() {
        // options is set only by this constructor; the other constructor leaves it null.
        options = SignInOptions.DEFAULT;
    }

    public AuthRequestBuilder(ICustomTabsService authInterface, ICustomTabsCallback authCreatorInterface, ComponentName component) {
        account = new Object();
        this.scopes = authInterface;
        this.callingPackage = authCreatorInterface;
        this.component = component;
        this.options = null;
    }

    public final ClientSettings buildRequest() {
        // The third ClientSettings argument is always null here.
        return new ClientSettings((Account) account, (androidx.collection.ArraySet) scopes, null, (String) callingPackage,
                (String) component, (SignInOptions) options);
    }
}
