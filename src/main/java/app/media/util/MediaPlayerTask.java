package app.media.util;

import android.media.MediaPlayer;
import android.os.HandlerThread;

import cn.jzvd.JZMediaSystem;

import com.zalreren.widget.MyJZMediaSystem;

/**
 * kind 0 calls JZMediaSystem.c; any other value releases the player through MyJZMediaSystem.
 */
public final class MediaPlayerTask implements Runnable {
    public final MediaPlayer player;
    public final HandlerThread thread;
    public final int kind;

    public MediaPlayerTask(MediaPlayer mp, HandlerThread t, int kind) {
        this.kind = kind;
        this.player = mp;
        this.thread = t;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                JZMediaSystem.c(this.player, this.thread);
                return;
            default:
                MyJZMediaSystem.releasePlayer(this.player, this.thread);
                return;
        }
    }
}
