/*
 * Runnable that reports playback completion: kind 0 calls the player view's completion handler
 * directly, and kind 1 goes through the custom wrapper's notify method. Each constructor fixes the
 * kind, so the cast in run matches the stored target.
 */
package app.media.util;

import cn.jzvd.JZMediaSystem;

import com.zalreren.widget.MyJZMediaSystem;

public final class ObjectTask implements Runnable {
    public final Object target;
    public final int kind;

    public ObjectTask(JZMediaSystem t) {
        this.kind = 0;
        this.target = t;
    }

    public ObjectTask(MyJZMediaSystem t) {
        this.kind = 1;
        this.target = t;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((JZMediaSystem) this.target).jzvd.onCompletion();
                return;
            default:
                ((MyJZMediaSystem) this.target).notifyCompletion();
                return;
        }
    }
}
