// Stand-in for the consent SDK's error builder: a() gives the error with this message.
package j3;

import com.google.android.ump.FormError;

public final class t0_2 {
    public final String message;

    public t0_2(String message, int code) {
        this.message = message;
    }

    public FormError a() {
        return new FormError(message);
    }
}
