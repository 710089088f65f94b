// Stand-in for the consent SDK's per-app component registry: one consent manager and one form dispatcher per application.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import com.google.android.ump.ConsentInformation;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Supplier;


public final class ConsentRegistry {
    private static final Map<Context, ConsentRegistry> registries = new WeakHashMap<>();

    public final Supplier<ConsentInformation> managerProvider;
    public final Supplier<FormDispatcher> formDispatcher;

    private ConsentRegistry(Context app) {
        final ConsentInformation manager = new ConsentInformation(app);
        final FormDispatcher dispatcher = new FormDispatcher();
        managerProvider = () -> manager;
        formDispatcher = () -> dispatcher;
    }

    public static ConsentRegistry from(Context context) {
        Context app = context.getApplicationContext();
        synchronized (registries) {
            ConsentRegistry registry = registries.get(app);
            if (registry == null) {
                registry = new ConsentRegistry(app);
                registries.put(app, registry);
            }
            return registry;
        }
    }
}
