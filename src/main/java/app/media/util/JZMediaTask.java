package app.media.util;

import cn.jzvd.JZMediaSystem;

/**
 * kind 0 forwards seek completion to the player view; every other value, including negatives, forwards
 * preparation.
 */
public final class JZMediaTask implements Runnable {
    public final JZMediaSystem target;
    public final int kind;

    public JZMediaTask(JZMediaSystem t, int kind) {
        this.kind = kind;
        this.target = t;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.jzvd.onSeekComplete();
                return;
            default:
                this.target.jzvd.onPrepared();
                return;
        }
    }
}
