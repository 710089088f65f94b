// Stand-in for the consent SDK's debug settings and their builder (UMP ConsentDebugSettings).
package com.google.android.ump;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ConsentDebugSettings {
    public static final class Builder {
        public final List<String> testDeviceIds = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            testDeviceIds.add(hashedId);
            return this;
        }

        /**
         * build drops the collected ids here; the real settings carry them to the consent request.
         */
        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
