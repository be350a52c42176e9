package recs;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import com.taboola.android.tblnative.TBLImageView;
import com.taboola.android.tblnative.TBLTextView;

/**
 * Triggers visibility checks for one view on the main looper: a periodic check posted by start(),
 * and a check 300 ms after scrolling.
 */
public class ViewVisibilityTracker {

    private static final int CHECK_DELAY_AFTER_SCROLL = 300;
    private static final int DELAY_BETWEEN_CHECKS = 400;
    private static final int DELAY_MIN_TIME_STOP_OF_SCROLL = 100; //minimal time between two handled scroll events
    // (scroll events closer together than this are treated as one)
    private static final int DELAY_AFTER_STARTING_TRACKING = 5000; // periodic checks are only re-posted until this much time has passed since start
    public Handler handler;
    public View v;

    public boolean started = false;
    public long startTime;

    public boolean scrolled = false;
    public long lastScrollTime = 0;

    public ViewVisibilityTracker(View view) {
        v = view;
        handler = new Handler(Looper.getMainLooper());
    }

    public ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            //mark the scroll event; scroll events that come in less than x ms after the last
            //marked one are ignored so that events which belong together are marked only once
            long actionEventTime = System.currentTimeMillis();
            // For example, a scroll at t=1000 is marked and events up to t=1100 are ignored. An
            // event at t=1101 is marked and moves the pending check to t=1401.
            if (lastScrollTime + DELAY_MIN_TIME_STOP_OF_SCROLL < actionEventTime) {
                scrolled = true;
                lastScrollTime = actionEventTime;

                // Removing first keeps at most one scroll check pending.
                handler.removeCallbacks(scrollCheck);
                handler.postDelayed(scrollCheck, CHECK_DELAY_AFTER_SCROLL);
            }
        }
    };

    // task to be activated after scroll stopped
    public Runnable scrollCheck = new Runnable() {
        @Override
        public void run() {
            checkVisibility2(ViewVisibilityTracker.this, v);
        }
    };

    // periodic visibility check
    public Runnable periodicCheck = new Runnable() {
        @Override
        public void run() {
            //once x ms have passed since tracking started, the check is not re-posted
            boolean canSkipNonScrollEvent = false;
            long timeNow = System.currentTimeMillis();
            // Re-posted only when no scroll has been marked and less than 5000 ms have passed since
            // start(). The first run comes 400 ms after start and falls inside that window.
            if (startTime + DELAY_AFTER_STARTING_TRACKING <= timeNow) {
                canSkipNonScrollEvent = true;
            }

            //if there wasn't a scroll event yet and we are still tracking we will wait before calling checkVisibility
            if (!scrolled && !canSkipNonScrollEvent && handler != null) {
                handler.postDelayed(this, DELAY_BETWEEN_CHECKS);
            }
            checkVisibility2(ViewVisibilityTracker.this, v);
        }
    };

    /**
     * Callers pass the tracker's own view, so the type test on view and the cast of tracker.v
     * refer to one object. Other view types are ignored.
     */
    public static void checkVisibility2(ViewVisibilityTracker tracker, View view) {
        View trackedView = tracker.v;
        if (trackedView != null) {
            if (view instanceof TBLImageView) {
                ((TBLImageView) trackedView).checkVisibility();
            } else if (view instanceof TBLTextView) {
                ((TBLTextView) trackedView).checkVisibility();
            }
        }
    }

    /**
     * A repeated call while started does nothing. startTime anchors the 5000 ms window used by the
     * periodic check.
     */
    public synchronized void start() {
        if (!started) {
            started = true;
            startTime = System.currentTimeMillis();
            handler.postDelayed(periodicCheck, DELAY_BETWEEN_CHECKS);
            v.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
    }

    /**
     * Removes both pending checks so none runs after stop. scrolled is not reset, so after a
     * restart the periodic check does not re-post.
     */
    public synchronized void stop() {
        if (started) {
            started = false;
            v.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            handler.removeCallbacks(scrollCheck);
            handler.removeCallbacks(periodicCheck);
        }
    }

}
