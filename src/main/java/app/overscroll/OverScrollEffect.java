/*
 * Over-scroll helper around one target view. It answers whether pulling up or down is allowed,
 * finds the scrollable child under a touch point, and shifts the target or its header and footer
 * by an offset. As its own animator update listener, it also scrolls the target by each animated
 * step. tryStartScroll records the starting offset and returns this object only when the target
 * can still scroll in the drag's direction; onAnimationUpdate then scrolls by the difference from
 * that offset.
 */
package app.overscroll;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import effect.ScrollEffect;
import hittest.ViewHitTest;
import host.EffectHost;
import scroll.ScrollChecker;

public class OverScrollEffect implements EffectHost, ScrollEffect, ValueAnimator.AnimatorUpdateListener {

    public View target;
    public View scrollTarget;
    public View view;
    public View headerView;
    public View footerView;

    /**
     * Last animated value applied; onAnimationUpdate scrolls by the gap from it, so tryStartScroll
     * must seed it before the animator runs.
     */
    public int lastOffset = 0;
    public boolean bottomEnabled = true;
    public boolean topEnabled = true;
    public ScrollChecker scrollHelper = new ScrollChecker();


    public OverScrollEffect(@NonNull View target) {
        // target, scrollTarget and view all start as the same view.
        this.scrollTarget = this.target = target;
        this.view = this.scrollTarget;
    }

    @Override
    public boolean canPullUp() {
        return bottomEnabled && scrollHelper.canPullUp(view);
    }

    @Override
    public boolean canPullDown() {
        return topEnabled && scrollHelper.canPullDown(view);
    }

    // Walks the children from the top-most one down and descends into the one under the point
    @Override
    public View findTargetAt(
            View view,
            PointF point,
            View defaultTarget
    ) {
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            PointF childPoint = new PointF();
            // Counts down so the child drawn last, which sits on top, is tested first.
            for (int i = parent.getChildCount(); i > 0; ) {
                View child = parent.getChildAt(--i);
                if (ViewHitTest.isTouchPointInView(parent, child, point.x, point.y, childPoint)) {
                    // A scrollable child that is not a ViewPager is returned at once; ViewPagers
                    // and other hits are searched deeper.
                    if (!(child instanceof ViewPager) && ViewHitTest.isScrollableView(child)) return child;
                    // The caller's PointF is changed in place: it is shifted into the child's
                    // coordinates for the recursive call and shifted back afterwards.
                    point.offset(childPoint.x, childPoint.y);
                    view = findTargetAt(child, point, defaultTarget);
                    point.offset(-childPoint.x, -childPoint.y);
                    return view;
                }
            }
        }
        // A view that is not a group, or a point that hits no child, yields defaultTarget.
        return defaultTarget;
    }

    public void translateHeaders(int offset, int headerViewId, int footerViewId) {
        boolean needPadding = false;
        if (headerViewId != -1) {
            View header = scrollTarget.findViewById(headerViewId);
            if (header != null) {
                // Positive offsets move the header and negative ones the footer; the unused one is
                // reset to 0 if it was left shifted.
                if (offset > 0) {
                    header.setTranslationY(offset);
                    needPadding = true;
                } else if (header.getTranslationY() > 0)
                    header.setTranslationY(0);
            }
        }

        if (footerViewId != -1) {
            View footer = scrollTarget.findViewById(footerViewId);
            if (footer != null) {
                if (offset < 0) {
                    footer.setTranslationY(offset);
                    needPadding = true;
                } else if (footer.getTranslationY() < 0)
                    footer.setTranslationY(0);
            }
        }

        // The whole scrolling view moves only when no header or footer took the offset; otherwise
        // it is held at 0.
        if (!needPadding) {
            scrollTarget.setTranslationY(offset);
        } else {
            scrollTarget.setTranslationY(0);
        }

        // Separate header and footer views get only the positive or negative part; for example,
        // offset -30 leaves headerView at 0 and moves footerView to -30.
        if (headerView != null)
            headerView.setTranslationY(Math.max(0, offset));

        if (footerView != null)
            footerView.setTranslationY(Math.min(0, offset));
    }

    @Override
    public ValueAnimator.AnimatorUpdateListener tryStartScroll(int delta) {
        if (target == null || delta == 0) return null;
        // A negative delta needs room to scroll down and a positive delta needs room to scroll up;
        // for example, delta 40 at the top of a list returns null.
        if ((delta < 0 && target.canScrollVertically(1))
                || (delta > 0 && target.canScrollVertically(-1))) {
            lastOffset = delta;
            return this;
        }
        return null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        final int current = (Integer) animation.getAnimatedValue();
        try {
            final float scale = target.getScaleY();
            // The step is scaled by the target's scaleY; for example, values 10 then 25 with scale
            // 1 scroll 15 pixels.
            final float diff = (current - lastOffset) * scale;
            if (target instanceof AbsListView) {
                float scaleFactor = ViewHitTest.scaleFactor;
                ((AbsListView) target).scrollListBy((int) diff);
            } else {
                target.scrollBy(0, (int) diff);
            }
        } catch (Throwable e) {
            // A failure while scrolling is only logged, and lastOffset still advances, so the next
            // frame does not repeat the step.
            e.printStackTrace();
        }
        lastOffset = current;
    }

}
