/*
 * Runnable that seeks one of two media wrappers to a position, chosen by the kind code each
 * constructor sets.
 */
package app.media.util;

import cn.jzvd.JZMediaSystem;

import com.zalreren.widget.MyJZMediaSystem;

public final class LongTask implements Runnable {
    public final Object target;
    public final long value;
    public final int kind;

    public LongTask(JZMediaSystem t, long position) {
        this.kind = 0;
        this.target = t;
        this.value = position;
    }

    public LongTask(MyJZMediaSystem t, long position) {
        this.kind = 1;
        this.target = t;
        this.value = position;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The (int) cast keeps only the low 32 bits, so positions above Integer.MAX_VALUE
                // wrap; an IllegalStateException from the player is printed and swallowed.
                try {
                    ((JZMediaSystem) this.target).mediaPlayer.seekTo((int) this.value);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                return;
            // Kind 1 passes the full long position to the wrapper.
            default:
                ((MyJZMediaSystem) this.target).seekToPosition(this.value);
                return;
        }
    }
}
