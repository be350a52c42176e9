/*
 * Moves the dustbin from its entrance to the junk fall by setting its entrance flags and starting
 * the fall animator.
 */
package jallaria.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The dustbin has come in: the junk starts falling into it.
 */
public class OpenAnimatorListener extends AnimatorListenerAdapter {
    public final DustbinView dustbinView;

    public OpenAnimatorListener(DustbinView dustbinView) {
        this.dustbinView = dustbinView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        dustbinView.openStarted = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        dustbinView.openEnded = true;
        // The flags are set before the fall starts, so any redraw from the fall already sees the
        // entrance as finished.
        dustbinView.entered = true;
        dustbinView.fallAnimator.start();
    }
}
