// Stand-in for the consent SDK's retry-request failure listener: the retry is over.
package app.view;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener;
import com.google.android.ump.FormError;

public final class IndexedListener implements OnConsentInfoUpdateFailureListener {
    public final ConsentInformation manager;

    public IndexedListener(int kind, ConsentInformation manager) {
        this.manager = manager;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        manager.setRetryRequestInProgress(false);
    }
}
