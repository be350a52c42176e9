package jallaria.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The swing runs until the cleaning ends and cancels it; then the dustbin leaves.
 */
public class ProgressAnimatorListener extends AnimatorListenerAdapter {
    public final DustbinView dustbinView;

    public ProgressAnimatorListener(DustbinView dustbinView) {
        this.dustbinView = dustbinView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        dustbinView.rotated = true;
        dustbinView.closeAnimatorSet.start();
    }
}
