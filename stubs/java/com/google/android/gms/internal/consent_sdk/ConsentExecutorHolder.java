// Stand-in for the consent SDK's executor holder: requests run at once on the caller's thread.
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.Executor;

public final class ConsentExecutorHolder {
    public final Executor executor = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };
}
