// Stand-in for the consent SDK's retry-request failure listener: the retry is over.
package app.view;

import com.google.android.gms.internal.ads.pm0;

import consent.ErrorHandler;
import util.ConsentManager;

public final class IndexedListener implements ErrorHandler {
    public final ConsentManager manager;

    public IndexedListener(int kind, ConsentManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoadFailed(pm0 error) {
        manager.setRetryRequestInProgress(false);
    }
}
