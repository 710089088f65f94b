// Stand-in for the consent SDK's form-dismissed listener (UMP OnConsentFormDismissedListener).
package t4;

import com.google.android.gms.internal.ads.pm0;

public interface a_2 {
    void a(pm0 error);
}
