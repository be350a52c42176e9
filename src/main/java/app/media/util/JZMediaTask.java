package app.media.util;

import cn.jzvd.JZMediaSystem;

/**
 * kind 0 calls j; every other value, including negatives, calls i.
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
                JZMediaSystem.j(this.target);
                return;
            default:
                JZMediaSystem.i(this.target);
                return;
        }
    }
}
