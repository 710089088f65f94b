// Stand-in for the consent SDK's consent-update failure listener (UMP OnConsentInfoUpdateFailureListener).
package consent;

import com.google.android.gms.internal.ads.pm0;

public interface ErrorHandler {
    void onAdLoadFailed(pm0 error);
}
