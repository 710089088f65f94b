/*
 * Sets up the DirectionsActivity map once it is ready: it stores the map, fixes a starting point,
 * marks it, and centres the camera there at zoom 8. When either location permission is held, it
 * also enables the my-location layer and adjusts two UI settings through the settings delegate. In
 * every case it finishes by installing a map-click listener.
 */
package app.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.content.ContextCompat;

import com.google.android.gms.internal.ads.da;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.CameraUpdateFactory;

import tracker.eagle.globaleagletracking.DirectionsActivity;

public final class MapReadyCallback implements OnMapReadyCallback {
    public final DirectionsActivity activity;

    public MapReadyCallback(DirectionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        DirectionsActivity activity = this.activity;
        activity.map = map;
        // The origin is a fixed coordinate, and the same marker options are kept as the activity's
        // destination.
        LatLng latLng = new LatLng(32.219579, 74.172566);
        activity.origin = latLng;
        final MarkerOptions marker = new MarkerOptions();
        marker.position(latLng);
        marker.title = "Marker in Lahore 101";
        activity.destination = marker;
        activity.map.addMarker(marker);
        activity.map.moveCamera(CameraUpdateFactory.newLatLng(activity.origin));
        activity.map.moveCamera(CameraUpdateFactory.zoomTo(8.0F));
        // setMyLocationEnabled needs fine or coarse location permission, so it and the settings
        // calls run only when one is granted. Without either, only the marker, the camera and the
        // click listener are set up.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            activity.map.setMyLocationEnabled(true);
            UiSettings uiSettings = activity.map.getUiSettings();
            uiSettings.getClass();
            try {
                // Each block sends the delegate a parcel holding the int 1 under a different call
                // code, 3 here and 1 below. A RemoteException is rethrown as the unchecked
                // RuntimeRemoteException.
                da delegate = (p3.i_2)uiSettings.i;
                Parcel parcel = delegate.Z0();
                int parcelFlag = l3.h_2.a;
                parcel.writeInt(0x1);
                delegate.v3(parcel, 3);
            }
            catch(RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            uiSettings = activity.map.getUiSettings();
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
        activity.map.setOnMapClickListener(new f.p0_2(27, this));
    }
}
