package app.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.content.ContextCompat;

import com.google.android.gms.internal.ads.da;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import tracker.eagle.globaleagletracking.DirectionsActivity;

public final class MapReadyCallback implements o3.j_2 {
    public final DirectionsActivity activity;

    public MapReadyCallback(DirectionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(o3.g_2 map) {
        DirectionsActivity activity = this.activity;
        activity.map = map;
        LatLng latLng = new LatLng(32.219579, 74.172566);
        activity.origin = latLng;
        final q3.i_2 marker = new q3.i_2();
        marker.c(latLng);
        marker.i = "Marker in Lahore 101";
        activity.destination = marker;
        activity.map.b(marker);
        activity.map.j(l5.c_2.x(activity.origin));
        activity.map.j(l5.c_2.K(8.0F));
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            activity.map.m();
            com.google.android.gms.maps.UiSettings uiSettings = activity.map.h();
            uiSettings.getClass();
            try {
                da delegate = (p3.i_2)uiSettings.i;
                Parcel parcel = delegate.Z0();
                int parcelFlag = l3.h_2.a;
                parcel.writeInt(0x1);
                delegate.v3(parcel, 3);
            }
            catch(RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            uiSettings = activity.map.h();
            uiSettings.getClass();
            try {
                da delegate = (p3.i_2)uiSettings.i;
                Parcel parcel = delegate.Z0();
                parcel.writeInt(0x1);
                delegate.v3(parcel, 1);
            }
            catch(RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
        activity.map.o(new f.p0_2(27, this));
    }
}
