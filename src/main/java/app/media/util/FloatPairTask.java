/*
 * Runnable that applies a pair of volume values to one of two media wrappers, chosen by the kind
 * code each constructor sets.
 */
package app.media.util;

import cn.jzvd.JZMediaSystem;

import com.zalreren.widget.MyJZMediaSystem;

public final class FloatPairTask implements Runnable {
    public final Object target;
    public final float valueA;
    public final float valueB;
    public final int kind;

    public FloatPairTask(JZMediaSystem t, float arg1, float arg2) {
        this.kind = 0;
        this.target = t;
        this.valueA = arg1;
        this.valueB = arg2;
    }

    public FloatPairTask(MyJZMediaSystem t, float arg1, float arg2) {
        this.kind = 1;
        this.target = t;
        this.valueA = arg1;
        this.valueB = arg2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                JZMediaSystem system = (JZMediaSystem) this.target;
                // With no media player yet, the volume change is skipped instead of throwing.
                if (system.mediaPlayer != null) {
                    system.mediaPlayer.setVolume(this.valueA, this.valueB);
                }
                return;
            // Kind 1 hands both values, unchanged, to the wrapper's own volume method.
            default:
                ((MyJZMediaSystem) this.target).setPlayerVolume(this.valueA, this.valueB);
                return;
        }
    }
}
