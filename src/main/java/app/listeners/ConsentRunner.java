/*
 * Decides, once consent information has been refreshed, whether a consent form still has to be
 * shown for the activity held by host. The stored consent status is read only when gathering has
 * started. Statuses 1 and 3 end the flow at once by firing the ResultCallback with no error. Any
 * other status asks the registry's form dispatcher for a form. Both paths report back through the
 * same ResultCallback in mode 0, which forwards to the InputContentCommitter given at
 * construction.
 */
package app.listeners;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.ConsentRegistry;
import com.google.android.gms.internal.consent_sdk.FormDispatcher;
import com.google.android.gms.internal.consent_sdk.MainThread;
import com.google.android.gms.internal.consent_sdk.k_2;
import com.google.android.gms.internal.consent_sdk.l4_2;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.google.android.gms.internal.consent_sdk.p;
import com.google.android.gms.internal.consent_sdk.q0_2;
import com.google.android.gms.internal.consent_sdk.t0_2;
import com.google.android.ump.ConsentInformation;

import app.binding.ComponentDispatcher;
import input.content.InputContentCommitter;

public final class ConsentRunner implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final ComponentDispatcher host;
    public final ConsentGatheringListener callback;

    public ConsentRunner(ComponentDispatcher host, InputContentCommitter callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        Activity activity = (Activity) host.target;
        ConsentGatheringListener callback = this.callback;
        // Mode 0 makes the dismissal pass its error, or null, to the callback's
        // handleAdLoadFailed.
        ResultCallback listener = new ResultCallback(0, callback);
        
        boolean ready;
        int consentGranted;
        ConsentInformation consentManager = (ConsentInformation) ConsentRegistry.from(activity).managerProvider.get();
        synchronized (consentManager.lock) {
            ready = consentManager.gatheringStarted;
        }
        // Until gathering has started, the stored status is ignored and treated as 0, so a form is
        // always sought.
        if (!ready) {
            consentGranted = 0;
        } else {
            consentGranted = consentManager.store.preferences.getInt("consent_status", 0);
        }
        // Status 1 or 3 needs no form: the listener is told of a dismissal with a null error, and
        // nothing is loaded.
        if (consentGranted == 1 || consentGranted == 3) {
            listener.onConsentFormDismissed(null);
            return;
        }
        FormDispatcher manager = (FormDispatcher) ConsentRegistry.from(activity).formDispatcher.get();

        MainThread.check();
        l_2 consentManager2 = new l_2(activity, listener);
        f.p0_2 dismissListener = new f.p0_2(19, listener);
        manager.getClass();
        MainThread.check();


        p form = (p) manager.formConfiguration.get();
        // With no form configuration, an error made from the message and code 3 is handed to
        // dismissListener, and the method returns without loading anything.
        if (form == null) {
            dismissListener.m(new t0_2("No available form can be built.", 3).a());
            return;
        }

        l_2 formBuilder = (l_2) manager.formRequestProvider.b();
        formBuilder.i = form;
        ((k_2) ((q0_2) new l4_2((ConsentRegistry) formBuilder.h, form).l).b()).b(consentManager2, dismissListener);
    }
}
