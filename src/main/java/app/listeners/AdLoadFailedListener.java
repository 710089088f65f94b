package app.listeners;

import com.google.android.gms.internal.ads.pm0;

// Told when consent gathering is over; error is null when it ended without a failure.
public interface AdLoadFailedListener {
    void onAdLoadFailed(pm0 error);
}
