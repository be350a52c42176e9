package anim;

import jallaria.widget.CompleteView;

/**
 * Pulses the done mark once its ripple is under way.
 */
public class CompleteRunnable implements Runnable {
    public final CompleteView completeView;

    public CompleteRunnable(CompleteView completeView) {
        this.completeView = completeView;
    }

    @Override
    public void run() {
        completeView.pulseAnimator.start();
    }
}
