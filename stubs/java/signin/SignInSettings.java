// Stand-in for the Play services sign-in options (SignInOptions) and their default (compile-only).
package signin;

public final class SignInSettings {
    public static final SignInSettings DEFAULT = new SignInSettings();
}
