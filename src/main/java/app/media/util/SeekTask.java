package app.media.util;

import cn.jzvd.JZMediaSystem;

/**
 * Both ints are passed through unchanged. kind 0 calls g, kind 1 calls e, and any other value
 * calls k.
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
                JZMediaSystem.g(this.target, this.arg1, this.arg2);
                return;
            case 1:
                JZMediaSystem.e(this.target, this.arg1, this.arg2);
                return;
            default:
                JZMediaSystem.k(this.target, this.arg1, this.arg2);
                return;
        }
    }
}
