// Stand-in for the Play services sign-in options (SignInOptions) and their default (compile-only).
package com.google.android.gms.signin;

public final class SignInOptions {
    public static final SignInOptions DEFAULT = new SignInOptions();
}
