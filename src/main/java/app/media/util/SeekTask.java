package app.media.util;

import cn.jzvd.JZMediaSystem;

/**
 * Both ints are passed through unchanged. kind 0 forwards an info event to the player view,
 * kind 1 an error, and any other value a video size change.
 */
public final class SeekTask implements Runnable {
    public final JZMediaSystem target;
    public final int arg1;
    public final int arg2;
    public final int kind;

    public SeekTask(JZMediaSystem t, int arg1, int arg2, int kind) {
        this.kind = kind;
        this.target = t;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.jzvd.onInfo(this.arg1, this.arg2);
                return;
            case 1:
                this.target.jzvd.onError(this.arg1, this.arg2);
                return;
            default:
                this.target.jzvd.onVideoSizeChanged(this.arg1, this.arg2);
                return;
        }
    }
}
