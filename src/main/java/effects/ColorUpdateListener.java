/*
 * Pushes the current animated value of a ValueAnimator to the pulseB polyline of a MarkerAnimator
 * host on every frame, for kind 2 only.
 */
package effects;

import android.animation.ValueAnimator;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.da;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import app.listeners.MarkerAnimator;
import maps.delegate.PolylineDelegateProxy;
import com.google.android.gms.maps.model.Polyline;

/** Colour step of HistoryTrack.resetAnimation: the animated colour goes to the foreground line (pulseB). */
public final class ColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object host;

    public ColorUpdateListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Other kinds leave the line unchanged.
        switch (kind) {
            case 2:
                Polyline polyline = ((MarkerAnimator) host).pulseB;
                try {
                    da polylineImpl = (PolylineDelegateProxy) polyline.delegate;
                    Parcel data = polylineImpl.Z0();
                    // The animated value is cast to Integer, so the animator must produce int
                    // values, as an ofInt or ofArgb animator does.
                    data.writeInt((Integer) animator.getAnimatedValue());
                    polylineImpl.v3(data, 7);
                } catch (RemoteException e) {
                    // onAnimationUpdate cannot throw the checked RemoteException, so it is
                    // rethrown wrapped in the unchecked RuntimeRemoteException.
                    throw new RuntimeRemoteException(e);
                }
                return;
        }
    }
}
