/*
 * Copies each frame's animated float into the dustbin view's fallProgress. A non-float animator
 * makes the cast throw, and no redraw is requested here.
 */
package dustbin;

import android.animation.ValueAnimator;

import jallaria.widget.DustbinView;

/**
 * Feeds the dustbin's leaving phase.
 */
public class CloseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DustbinView dustbinView;

    public CloseUpdateListener(DustbinView dustbinView) {
        this.dustbinView = dustbinView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        dustbinView.fallProgress = (float) animation.getAnimatedValue();
    }
}
