package app.listeners;

import android.animation.AnimatorSet;
import android.graphics.Color;

public final class MarkerAnimator {

    public AnimatorSet animatorSetA;
    public AnimatorSet animatorSetB;
    public static MarkerAnimator instance;

    public mapmodel.MapShape pulseA;
    public mapmodel.MapShape pulseB;
    public static final int highlightColor = Color.parseColor("#18eeae");
}
