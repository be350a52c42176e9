// Stand-in for the pull-to-refresh library's touch helpers (hittest.ViewHitTest): whether a point of a
// parent falls in a child (and the offset into the child's coordinates), and which views scroll.
package hittest;

import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ScrollingView;

public final class ViewHitTest {
    public static float scaleFactor = Resources.getSystem().getDisplayMetrics().density;

    public static boolean isTouchPointInView(ViewGroup parent, View child, float x, float y, PointF outOffset) {
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }
        float offsetX = parent.getScrollX() - child.getX();
        float offsetY = parent.getScrollY() - child.getY();
        float localX = x + offsetX;
        float localY = y + offsetY;
        boolean inView = localX >= 0 && localY >= 0 && localX < child.getWidth() && localY < child.getHeight();
        if (inView && outOffset != null) {
            outOffset.set(offsetX, offsetY);
        }
        return inView;
    }

    public static boolean isScrollableView(View view) {
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView
                || view instanceof ScrollingView || view instanceof NestedScrollingChild;
    }
}
