/*
 * Asks the dustbin view to redraw on every animation frame and ignores the animated value, so the
 * drawing follows state set elsewhere.
 */
package dustbin;

import android.animation.ValueAnimator;

import jallaria.widget.DustbinView;

/**
 * Feeds the dustbin's junk falling in phase.
 */
public class FallUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DustbinView dustbinView;

    public FallUpdateListener(DustbinView dustbinView) {
        this.dustbinView = dustbinView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        dustbinView.invalidate();
    }
}
