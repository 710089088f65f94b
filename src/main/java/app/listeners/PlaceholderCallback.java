/*
 * Gives callers an OnInitializationCompleteListener to hand to the ads SDK when nothing needs to
 * happen on completion.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

// No-op implementation; the constructor argument is ignored.
public final class PlaceholderCallback implements OnInitializationCompleteListener {
    public PlaceholderCallback(int type) {}
}
