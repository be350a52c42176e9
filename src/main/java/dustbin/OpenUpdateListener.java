/*
 * Copies each frame's animated float into the dustbin view's shrinkProgress. A non-float animator
 * makes the cast throw, and no redraw is requested here.
 */
package dustbin;

import android.animation.ValueAnimator;

import jallaria.widget.DustbinView;

/**
 * Feeds the dustbin's coming in phase.
 */
public class OpenUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DustbinView dustbinView;

    public OpenUpdateListener(DustbinView dustbinView) {
        this.dustbinView = dustbinView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        dustbinView.shrinkProgress = (float) animation.getAnimatedValue();
    }
}
