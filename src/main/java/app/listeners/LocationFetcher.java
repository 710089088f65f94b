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
        AtomicReference atomicref = new AtomicReference();
        CountDownLatch latch = new CountDownLatch(1);
        TaskCompletionSource resulttask = new TaskCompletionSource();
        Location loc = null;
        boolean requested = true;
        try
        {
            locationProvider.requestLocation(new LastLocationRequest(Long.MAX_VALUE,0,false,null,null), resulttask);
        }
        catch(final Exception e)
        {
            requested = false;
        }
        if(requested)
        {
            TaskResultListener regulardatepickerdialogfragment = new TaskResultListener(atomicref, 27, latch);
            resulttask.getTask().addOnSuccessListener(regulardatepickerdialogfragment);

            // waits up to 30 seconds for the location, carrying on through interrupts
            boolean flag1 = false;
            try
            {
                long remainingNanos = TimeUnit.SECONDS.toNanos(30L);
                long deadline = System.nanoTime() + remainingNanos;
                while (true)
                {
                    try
                    {
                        if(latch.await(remainingNanos, TimeUnit.NANOSECONDS))
                            loc = ((Location)atomicref.get());
                        break;
                    }
                    catch(InterruptedException e)
                    {
                        remainingNanos = deadline - System.nanoTime();
                        flag1 = true;
                    }
                }
            }
            finally
            {
                if(flag1)
                    Thread.currentThread().interrupt();
            }
        }
        svc.lastLocation=(loc);
        if(!(loc==null))
        {
            svc.latitude=(loc.getLatitude());
            svc.lastLocation.getLongitude();
        }
        GoogleApiClient updatesClient = svc.apiClient;
        LocationRequest locationRequest = svc.locationRequest;
        Looper localLooper = Looper.myLooper();
        Preconditions.checkNotNull(localLooper, "invalid null looper");
        String str = LocationCallbackImpl.class.getSimpleName();
        ListenerHolder listenerHolder = new ListenerHolder(localLooper, svc, str);
        LocationUpdateRequest locationUpdateRequest = new LocationUpdateRequest(updatesClient, listenerHolder, locationRequest);
        updatesClient.enqueue(locationUpdateRequest);
        } catch (final Throwable localThrowable) {
            throw rethrowUnchecked(localThrowable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown)
            throws T
    {
        throw (T) thrown;
    }
}
