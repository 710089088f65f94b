// Stand-in for the consent SDK's debug-settings builder (UMP ConsentDebugSettings.Builder).
package requests;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import support.AdRequest;

public final class AdRequestBuilder {
    public final List<String> testDeviceIds = new ArrayList<>();

    public AdRequestBuilder(Context context) {
    }

    public AdRequest build() {
        return new AdRequest();
    }
}
