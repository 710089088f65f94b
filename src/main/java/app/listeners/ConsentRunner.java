package app.listeners;

import android.app.Activity;

import androidx.appcompat.widget.l4_2;

import com.google.android.ump.ConsentInformation;

import app.binding.ComponentDispatcher;
import input.content.InputContentCommitter;
import j3.FormDispatcher;
import util.ConsentRegistry;

public final class ConsentRunner implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final ComponentDispatcher host;
    public final AdLoadFailedListener callback;

    public ConsentRunner(ComponentDispatcher host, InputContentCommitter callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        Activity aContext = (Activity) host.target;
        AdLoadFailedListener callback = this.callback;
        ResultCallback listener = new ResultCallback(0, callback);
        
        // Consent consent必要なセクション
        boolean ready;
        int consentGranted;
        ConsentInformation consentManager = (ConsentInformation) ConsentRegistry.from(aContext).managerProvider.get();
        synchronized (consentManager.lock) {
            ready = consentManager.gatheringStarted;
        }
        if (!ready) {
            consentGranted = 0;
        } else {
            consentGranted = consentManager.store.preferences.getInt("consent_status", 0);
        }
        if (consentGranted == 1 || consentGranted == 3) {
            listener.onConsentFormDismissed(null);
            return;
        }
        FormDispatcher manager = (FormDispatcher) ConsentRegistry.from(aContext).formDispatcher.get();

        j3.MainThread.check();
        j3.l_2 consentManager2 = new j3.l_2(aContext, listener);
        f.p0_2 dismissListener = new f.p0_2(19, listener);
        manager.getClass();
        j3.MainThread.check();


        j3.p form = (j3.p) manager.formConfiguration.get();
        if (form == null) {
            dismissListener.m(new j3.t0_2("No available form can be built.", 3).a());
            return;
        }

        j3.l_2 formBuilder = (j3.l_2) manager.formRequestProvider.b();
        formBuilder.i = form;
        ((j3.k_2) ((j3.q0_2) new l4_2((ConsentRegistry) formBuilder.h, form).l).b()).b(consentManager2, dismissListener);
    }
}
