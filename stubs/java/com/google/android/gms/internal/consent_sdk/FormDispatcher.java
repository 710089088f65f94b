// Stand-in for the consent SDK's form loader and presenter: no form is ever loaded; its form configuration and form-request provider are read only by compile-only code.
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.ConsentForm;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class FormDispatcher {
    public final AtomicReference<ConsentForm> loadedForm = new AtomicReference<>();
    public final AtomicReference<p> formConfiguration = new AtomicReference<>();
    public q0_2 formRequestProvider;
    public final Executor executor = new Executor() {
        @Override
        public void execute(Runnable command) {
            MainThread.handler.post(command);
        }
    };
}
