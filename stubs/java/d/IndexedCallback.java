// Stand-in for the consent SDK's retry-request success listener: the retry is over.
package d;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener;

public final class IndexedCallback implements OnConsentInfoUpdateSuccessListener {
    public final ConsentInformation manager;

    public IndexedCallback(int kind, ConsentInformation manager) {
        this.manager = manager;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        manager.setRetryRequestInProgress(false);
    }
}
