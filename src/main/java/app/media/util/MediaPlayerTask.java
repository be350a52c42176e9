package app.media.util;

import android.media.MediaPlayer;
import android.os.HandlerThread;

import cn.jzvd.JZMediaSystem;

import com.zalreren.widget.MyJZMediaSystem;

/**
 * kind 0 releases the player and quits the thread as JZMediaSystem does; any other value releases it
 * through MyJZMediaSystem.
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
                this.player.setSurface(null);
                this.player.release();
                this.thread.quit();
                return;
            default:
                MyJZMediaSystem.releasePlayer(this.player, this.thread);
                return;
        }
    }
}
