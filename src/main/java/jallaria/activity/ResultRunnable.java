/*
 * Runs at the end of cleaning. It cancels the complete view's pulse and ripple, restarts the
 * ripple and schedules CompleteRunnable after 500 ms. After 1500 ms it shows the result at once,
 * or, if the ad binder can show an ad, posts ActivityRunnable 1000 ms later.
 */
package jallaria.activity;

import android.animation.ValueAnimator;
import android.os.Handler;

import anim.CompleteRunnable;
import app.holder.ApplicationHolder;
import cleaner.BaseApplication;
import app.mireria.ActivityRunnable;

import jallaria.widget.CompleteView;

public class ResultRunnable implements Runnable {
    public final MireRiaMainActivity activity;

    public ResultRunnable(MireRiaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CompleteView completeView = this.activity.completeView;
        ValueAnimator pulseAnimator = completeView.pulseAnimator;
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }

        ValueAnimator rippleAnimator = completeView.rippleAnimator;
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
        }

        completeView.rippleAnimator.start();
        (new Handler()).postDelayed(new CompleteRunnable(completeView), 500L);
        // The 1500 ms wait goes through the activity's handler. If the activity has ended during
        // the wait, the isAlive check in showResult returns before anything is filled in.
        this.activity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MireRiaMainActivity mainActivity = ResultRunnable.this.activity;
                BaseApplication baseApplication = ApplicationHolder.instance;
                if (!baseApplication.getAdBinder().canShow(mainActivity)) {
                    mainActivity.showResult();
                } else {
                    mainActivity.handler.postDelayed(new ActivityRunnable(mainActivity), 1000L);
                }
            }
        }, 1500L);
    }
}
