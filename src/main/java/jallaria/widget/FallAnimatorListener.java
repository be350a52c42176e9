package jallaria.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The junk has fallen in: the dustbin swings until the cleaning ends. A cancelled fall swings no more.
 */
public class FallAnimatorListener extends AnimatorListenerAdapter {
    public final DustbinView dustbinView;
    private boolean cancelled;

    public FallAnimatorListener(DustbinView dustbinView) {
        this.dustbinView = dustbinView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        dustbinView.moved = true;
        if (!cancelled) {
            dustbinView.progressAnimator.start();
        }
    }
}
