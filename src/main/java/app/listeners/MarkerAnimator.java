/*
 * Holds a shared static instance, two AnimatorSets and two route Polylines, plus a highlight color
 * that is parsed once.
 */
package app.listeners;

import android.animation.AnimatorSet;
import android.graphics.Color;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;

import java.util.List;

public final class MarkerAnimator {

    public AnimatorSet animatorSetA;
    public AnimatorSet animatorSetB;
    public static MarkerAnimator instance;

    public Polyline pulseA;
    public Polyline pulseB;
    public static final int highlightColor = Color.parseColor("#18eeae");

    // Property "routeIncreaseForward" of the forward ObjectAnimator: the foreground line grows point by point.
    public void setRouteIncreaseForward(LatLng endLatLng) {
        // pulseB must be assigned before the animator first calls this. getPoints returns a
        // snapshot, so the added point shows only after setPoints writes the list back.
        List points = pulseB.getPoints();
        points.add(endLatLng);
        pulseB.setPoints(points);
    }
}
