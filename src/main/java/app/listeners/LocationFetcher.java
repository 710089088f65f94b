/*
 * Once the Google API client connects, fetches the last known location for RouteService, blocking
 * up to 30 seconds, and then subscribes the service to continuing location updates on the calling
 * thread's looper. The one-off result arrives through a TaskCompletionSource whose success
 * listener is given an AtomicReference and a CountDownLatch. The waiting code reads the reference
 * only after the latch opens. Any throwable, checked or not, leaves onConnected as it is through
 * rethrowUnchecked.
 */
package app.listeners;

import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.location.LocationCallbackImpl;
import com.google.android.gms.internal.location.LocationProvider;
import com.google.android.gms.internal.location.LocationUpdateRequest;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.view.TaskResultListener;
import com.google.android.gms.common.internal.Preconditions;
import tracker.eagle.globaleagletracking.RouteService;

public final class LocationFetcher implements GoogleApiClient.ConnectionCallbacks
{
    public final RouteService service;

    public LocationFetcher(RouteService service)
    { this.service = service; }

    public final void onConnected(Bundle connectionHint)
    {
        try {
        RouteService svc = this.service;
        GoogleApiClient apiClient = svc.apiClient;
        Preconditions.checkArgument(apiClient != null, "GoogleApiClient parameter is required.");
        LocationProvider locationProvider = (LocationProvider)apiClient.getClient();
        AtomicReference locationRef = new AtomicReference();
        CountDownLatch latch = new CountDownLatch(1);
        TaskCompletionSource resultTask = new TaskCompletionSource();
        Location location = null;
        // Stays true unless requestLocation throws; if it throws, no wait happens and lastLocation
        // becomes null.
        boolean requested = true;
        try
        {
            locationProvider.requestLocation(new LastLocationRequest(Long.MAX_VALUE,0,false,null,null), resultTask);
        }
        catch(final Exception e)
        {
            requested = false;
        }
        if(requested)
        {
            TaskResultListener resultListener = new TaskResultListener(locationRef, 27, latch);
            resultTask.getTask().addOnSuccessListener(resultListener);

            // waits up to 30 seconds for the location, carrying on through interrupts
            boolean interrupted = false;
            try
            {
                long remainingNanos = TimeUnit.SECONDS.toNanos(30L);
                long deadline = System.nanoTime() + remainingNanos;
                while (true)
                {
                    try
                    {
                        if(latch.await(remainingNanos, TimeUnit.NANOSECONDS))
                            location = ((Location)locationRef.get());
                        // Reached whether await returned true or timed out; on a timeout location
                        // stays null. A negative remainder after an interrupt makes await return
                        // false at once.
                        break;
                    }
                    catch(InterruptedException e)
                    {
                        // Recomputed from the fixed deadline, so interrupts do not extend the
                        // total wait. An interrupt 12 s in leaves about 18 s of the original
                        // 30,000,000,000 ns.
                        remainingNanos = deadline - System.nanoTime();
                        interrupted = true;
                    }
                }
            }
            finally
            {
                // Restores the interrupt status that the loop swallowed, so the caller can still
                // see it.
                if(interrupted)
                    Thread.currentThread().interrupt();
            }
        }
        // Overwritten even with null, so a failed or timed-out fetch clears any previous fix.
        svc.lastLocation=(location);
        if(!(location==null))
        {
            svc.latitude=(location.getLatitude());
            svc.lastLocation.getLongitude();
        }
        GoogleApiClient updatesClient = svc.apiClient;
        LocationRequest locationRequest = svc.locationRequest;
        Looper localLooper = Looper.myLooper();
        // Throws when the calling thread has no Looper; updates reach svc through that looper.
        Preconditions.checkNotNull(localLooper, "invalid null looper");
        String listenerType = LocationCallbackImpl.class.getSimpleName();
        ListenerHolder listenerHolder = new ListenerHolder(localLooper, svc, listenerType);
        LocationUpdateRequest locationUpdateRequest = new LocationUpdateRequest(updatesClient, listenerHolder, locationRequest);
        updatesClient.enqueue(locationUpdateRequest);
        } catch (final Throwable localThrowable) {
            throw rethrowUnchecked(localThrowable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown)
            throws T
    {
        // The unchecked cast to T lets any Throwable pass without a throws clause. The method
        // never returns, and the caller's throw exists only so that statement type-checks.
        throw (T) thrown;
    }
}
