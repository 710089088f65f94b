// Stand-in for the consent SDK's consent-information request: no consent service exists, so the request fails and the failure listener is told on the main thread.
package core;

import android.app.Activity;

import com.google.android.gms.internal.ads.pm0;

import config.RequestConfiguration;
import consent.ErrorHandler;
import executors.ConsentExecutorHolder;
import j3.MainThread;
import t4.c_2;

public final class ConsentRunnable implements Runnable {
    public final ErrorHandler onError;

    public ConsentRunnable(ConsentExecutorHolder holder, Activity activity, RequestConfiguration parameters,
                           c_2 onSuccess, ErrorHandler onError) {
        this.onError = onError;
    }

    @Override
    public void run() {
        final pm0 error = new pm0("Consent information is not available.");
        MainThread.handler.post(new Runnable() {
            @Override
            public void run() {
                onError.onAdLoadFailed(error);
            }
        });
    }
}
