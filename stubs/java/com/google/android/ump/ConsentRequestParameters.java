// Stand-in for the consent SDK's request parameters and their builder (UMP ConsentRequestParameters).
package com.google.android.ump;

public final class ConsentRequestParameters {
    public final ConsentDebugSettings consentDebugSettings;

    public ConsentRequestParameters(Builder builder) {
        consentDebugSettings = builder.consentDebugSettings;
    }

    public static final class Builder {
        public ConsentDebugSettings consentDebugSettings;

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            consentDebugSettings = settings;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(this);
        }
    }
}
