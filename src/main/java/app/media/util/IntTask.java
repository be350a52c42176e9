/*
 * Runnable that forwards a buffering percentage, unchanged, to a media wrapper: kind 0 sets the
 * player view's buffer progress directly, and kind 1 goes through the custom wrapper's notify
 * method.
 */
package app.media.util;

import cn.jzvd.JZMediaSystem;

import com.zalreren.widget.MyJZMediaSystem;

public final class IntTask implements Runnable {
    public final Object target;
    public final int value;
    public final int kind;

    public IntTask(JZMediaSystem t, int percent) {
        this.kind = 0;
        this.target = t;
        this.value = percent;
    }

    public IntTask(MyJZMediaSystem t, int percent) {
        this.kind = 1;
        this.target = t;
        this.value = percent;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((JZMediaSystem) this.target).jzvd.setBufferProgress(this.value);
                return;
            default:
                ((MyJZMediaSystem) this.target).notifyBufferingUpdate(this.value);
                return;
        }
    }
}
