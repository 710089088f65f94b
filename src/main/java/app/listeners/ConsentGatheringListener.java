/*
 * Has a single method, so it can be implemented with a lambda.
 */
package app.listeners;

import com.google.android.ump.FormError;

// Told when consent gathering is over; error is null when it ended without a failure.
public interface ConsentGatheringListener {
    void onConsentInfoUpdateFailure(FormError error);
}
