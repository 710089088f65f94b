package app.listeners;

import android.animation.TypeEvaluator;

import com.google.android.gms.maps.model.LatLng;

public final class LatLngEvaluator implements TypeEvaluator {
    @Override
    public final Object evaluate(float f, Object obj, Object obj2) {
        LatLng latLng = (LatLng) obj;
        LatLng latLng2 = (LatLng) obj2;
        return new LatLng(((latLng2.latitude - latLng.latitude) * ((double) f)) + latLng.latitude, ((latLng2.longitude - latLng.longitude) * ((double) f)) + latLng.longitude);
    }
}
