/*
 * Reacts to the end of an animation in one of three ways chosen by the action code, acting on the
 * polylines and animator set held by a shared MarkerAnimator. Start, repeat and cancel events are
 * ignored.
 */
package app.listeners;

import android.animation.Animator;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.da;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import maps.delegate.PolylineDelegateProxy;
import com.google.android.gms.maps.model.Polyline;

public final class AnimatorActionListener implements Animator.AnimatorListener {

    public final int action;
    public final MarkerAnimator animate;

    public AnimatorActionListener(MarkerAnimator animate, int action) {
        this.action = action;
        this.animate = animate;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (action) {
            case 0:
                // Action 0 takes a parcel from pulseB's delegate via Z0, writes highlightColor
                // into it and passes it to v3 with 7, then copies pulseA's points onto pulseB.
                Polyline polyline = this.animate.pulseB;
                int color = this.animate.highlightColor;

                try {
                    da polylineImpl = (PolylineDelegateProxy) polyline.delegate;
                    Parcel data = polylineImpl.Z0();
                    data.writeInt(color);
                    polylineImpl.v3(data, 7);
                } catch (RemoteException e) {
                    // A RemoteException is rethrown unchecked, so in that case pulseB keeps its
                    // old points.
                    throw new RuntimeRemoteException(e);
                }

                this.animate.pulseB.setPoints(this.animate.pulseA.getPoints());
                return;
            case 1:

                // Action 1 copies the other way, putting pulseB's points onto pulseA.
                this.animate.pulseA.setPoints(this.animate.pulseB.getPoints());
                return;
            // Action 2 and any unknown code both restart animatorSetB.
            case 2:

                this.animate.animatorSetB.start();
                return;
            default:

                this.animate.animatorSetB.start();
                return;
        }
    }
}
