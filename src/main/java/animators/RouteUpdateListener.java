/*
 * Reveals a route step by step: on each animation frame, a prefix of the full line's points, sized
 * by the animator's current integer percentage, is copied into a second line.
 */
package animators;

import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

import app.listeners.MarkerAnimator;
import com.google.android.gms.maps.GoogleMap;

/**
 * Percentage step of HistoryTrack.resetAnimation: the foreground line (pulseB) shows that share of
 * the background line's (pulseA) points.
 */
public final class RouteUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MarkerAnimator animate;
    public final GoogleMap map;

    public RouteUpdateListener(MarkerAnimator animate, GoogleMap map) {
        this.animate = animate;
        this.map = map;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int percentage = (Integer) animator.getAnimatedValue();
        List points = animate.pulseA.getPoints();
        // Truncates toward zero: 57 points at 40 percent gives 22.8, so 22 points; at 100 the
        // whole list is used, and a value above 100 would make subList throw.
        int count = (int) (points.size() * (percentage / 100.0f));
        // A new list is passed because subList is only a view backed by the original points.
        animate.pulseB.setPoints(new ArrayList(points.subList(0, count)));
    }
}
