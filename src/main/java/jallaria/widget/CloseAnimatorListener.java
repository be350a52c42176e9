/*
 * Records the stages of the dustbin's exit animation on the DustbinView by setting its flags as
 * the animator starts and ends.
 */
package jallaria.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The dustbin has left: drawing stops.
 */
public class CloseAnimatorListener extends AnimatorListenerAdapter {
    public final DustbinView dustbinView;

    public CloseAnimatorListener(DustbinView dustbinView) {
        this.dustbinView = dustbinView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        dustbinView.closeStarted = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        dustbinView.closeEnded = true;
        // Both end flags are set together when the exit completes, marking the animation as
        // finished.
        dustbinView.finished = true;
    }
}
