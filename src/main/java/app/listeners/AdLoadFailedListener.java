package app.listeners;

import com.google.android.ump.FormError;

// Told when consent gathering is over; error is null when it ended without a failure.
public interface AdLoadFailedListener {
    void onConsentInfoUpdateFailure(FormError error);
}
