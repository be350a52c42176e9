// Stand-in for the pull-to-refresh library's scroll boundary check (scroll.ScrollChecker): the content
// may be pulled down when it can't scroll further up, and pulled up when it can't scroll further down.
package scroll;

import android.view.View;

public class ScrollChecker {
    public boolean canPullDown(View content) {
        return !content.canScrollVertically(-1);
    }

    public boolean canPullUp(View content) {
        return !content.canScrollVertically(1);
    }
}
