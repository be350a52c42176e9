/*
 * Copies each frame's animated float into the dustbin view's swingProgress. A non-float animator
 * makes the cast throw, and no redraw is requested here.
 */
package dustbin;

import android.animation.ValueAnimator;

import jallaria.widget.DustbinView;

/**
 * Feeds the dustbin's swing phase.
 */
public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DustbinView dustbinView;

    public ProgressUpdateListener(DustbinView dustbinView) {
        this.dustbinView = dustbinView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        dustbinView.swingProgress = (float) animation.getAnimatedValue();
    }
}
