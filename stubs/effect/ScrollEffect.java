// Stand-in for the pull-to-refresh library's scrolling type (effect.ScrollEffect) that the copied
// app.overscroll.OverScrollEffect implements: find the view under a touch, and start scrolling the
// content by a delta (null when it can't scroll that way).
package effect;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

public interface ScrollEffect {
    View findTargetAt(View view, PointF point, View defaultTarget);

    ValueAnimator.AnimatorUpdateListener tryStartScroll(int delta);
}
