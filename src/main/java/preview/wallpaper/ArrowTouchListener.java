/*
 * Touch listener that watches for a leftward swipe. A down event stores the starting x in a shared
 * FloatRef. A later up, move or cancel event lying more than threshold to the left of that start
 * dismisses the arrow hint. The Ref holders come from the code that built the listener, so the
 * start point and the once-only flag persist across events and stay visible to that code.
 */
package preview.wallpaper;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import i4.h_2;

import kotlin.jvm.internal.Ref;

public final class ArrowTouchListener implements View.OnTouchListener {

    public final Ref.FloatRef originX;

    public final Ref.BooleanRef hasScrollOk;

    public final int threshold;

    public final FrameLayout container;

    public final ImageView arrowImage;

    public ArrowTouchListener(
            Ref.FloatRef originX,
            Ref.BooleanRef hasScrollOk,
            int threshold,
            FrameLayout container,
            ImageView arrowImage) {
        this.originX = originX;
        this.hasScrollOk = hasScrollOk;
        this.threshold = threshold;
        this.container = container;
        this.arrowImage = arrowImage;
    }

    /**
     * Records where a touch starts and, the first time the finger has moved left by more than
     * the threshold, hands the container and arrow image to the arrow hint.
     *
     * @return always {@code true}
     */
    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        final Ref.FloatRef originX = this.originX;
        final Ref.BooleanRef hasScrollOk = this.hasScrollOk;
        final int threshold = this.threshold;
        final FrameLayout container = this.container;
        final ImageView arrowImage = this.arrowImage;
        h_2.g(originX, "$originX");
        h_2.g(hasScrollOk, "$hasScrollOk");
        h_2.g(container, "$container");
        h_2.g(arrowImage, "$arrowImage");
        switch (event.getAction()) {
            case 0:
                // Action 0 is ACTION_DOWN; each new gesture overwrites the start point.
                originX.element = event.getX();
                break;
            case 1:
            case 2:
            case 3:
                // Actions 1, 2 and 3 are up, move and cancel. Example: start 300, threshold 50,
                // current x 240 gives 60 > 50 and dismisses; current x 260 gives 40 and does
                // nothing. Rightward movement gives a negative difference, and once the flag is
                // set no later event dismisses again.
                if (!hasScrollOk.element && originX.element - event.getX() > threshold) {
                    // Set before dismissing so that later move events in the same or later
                    // gestures skip the check.
                    hasScrollOk.element = true;
                    ArrowHint.Companion.dismiss(container, arrowImage);
                    break;
                }
        }
        return true;
    }
}
