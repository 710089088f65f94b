// Stand-in for the consent SDK's consent information (UMP ConsentInformation): the status lives in the app's preferences, and nothing ever stores one that allows ads.
package util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicReference;

import config.RequestConfiguration;
import executors.ConsentExecutorHolder;

public class ConsentManager extends support.ConsentManager {
    public final Object lock = new Object();
    public boolean gatheringStarted;
    public boolean retryAllowed;
    public final Store store;
    public RequestConfiguration requestParameters;
    public final ConsentExecutorHolder executorHolder = new ConsentExecutorHolder();
    public final FormLoader formLoader = new FormLoader();
    private boolean retryRequestInProgress;

    public ConsentManager(Context context) {
        store = new Store(context.getSharedPreferences("consent", Context.MODE_PRIVATE));
    }

    public boolean isConsentInfoUpdateCalled() {
        synchronized (lock) {
            return gatheringStarted;
        }
    }

    public boolean isRetryRequestInProgress() {
        synchronized (lock) {
            return retryRequestInProgress;
        }
    }

    public void setRetryRequestInProgress(boolean inProgress) {
        synchronized (lock) {
            retryRequestInProgress = inProgress;
        }
    }

    public static final class Store {
        public final SharedPreferences preferences;

        public Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }

    public static final class FormLoader {
        public final AtomicReference<Object> activeForm = new AtomicReference<>();
    }
}
