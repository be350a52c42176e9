/*
 * Drives an Android MediaPlayer for the Jzvd video widget. prepare starts a new media
 * HandlerThread and queues player creation on it. Start, pause, seek and volume are then posted to
 * the same thread, so they run in call order behind creation. MediaPlayer callbacks are reposted
 * through handler, which belongs to the thread that called prepare, and from there reach jzvd. The
 * first SurfaceTexture that becomes available is saved in SAVED_SURFACE and triggers prepare.
 * release, under the instance lock, hands the current player and thread to that thread for
 * teardown, and prepareAsyncPlayer checks the same lock so a player created after a release is
 * dropped.
 */
package com.zalreren.widget;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.ParcelFileDescriptor;
import android.view.Surface;

import androidx.annotation.Keep;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

import kotlin.text.StringsKt;

import app.shell.ShellHolder;

import java.io.FileDescriptor;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Objects;

@Keep
public class MyJZMediaSystem extends JZMediaInterface implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener {

    public MediaPlayer mediaPlayer;

    public MyJZMediaSystem(Jzvd jzvd) {
        super(jzvd);
    }

    /**
     * Runs as the last queued task on the thread being retired. The surface is detached before the
     * player is released, and quit then stops the looper, dropping any tasks still queued behind
     * this one.
     */
    public static void releasePlayer(final MediaPlayer mediaPlayer1, final HandlerThread handlerThread) {
        mediaPlayer1.setSurface(null);
        mediaPlayer1.release();
        handlerThread.quit();
    }

    /**
     * Runs on the media thread. Any exception is printed and forwarded to jzvd as an error.
     */
    private void prepareAsyncPlayer() {
        try {
            MediaPlayer player = new MediaPlayer();
            synchronized (this) {
                // A release that ran before this point leaves this player unused.
                if (Thread.currentThread() != mMediaHandlerThread) {
                    player.release();
                    return;
                }
                // Published only while this thread is still current, so release sees either no
                // player or this one.
                mediaPlayer = player;
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Throws when jzvd has no data source, and the catch below reports that as an error.
            Objects.requireNonNull(jzvd.jzDataSource);
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            String path = jzvd.jzDataSource.getCurrentUrl().toString();
            // Document-tree paths are opened through the content resolver
            if (StringsKt.contains(path, "tree/primary", false) && StringsKt.contains(path, "document/primary", false)) {
                // setDataSource is reached through reflection in both branches, so a missing
                // method or an invocation failure also ends in the catch.
                Method setDataSource = MediaPlayer.class.getDeclaredMethod("setDataSource", FileDescriptor.class);
                // Closing the descriptor when this block ends is allowed because MediaPlayer keeps
                // its own reference once setDataSource returns.
                try (ParcelFileDescriptor pfd = ShellHolder.shellHost.getApplication().getContentResolver().openFileDescriptor(Uri.parse(path), "r")) {
                    setDataSource.invoke(mediaPlayer, pfd.getFileDescriptor());
                }
            } else {
                Method setDataSource = MediaPlayer.class.getDeclaredMethod("setDataSource", new Class[]{String.class, Map.class});
                // A path that contains only one of the two markers, for example only
                // "tree/primary", takes this branch and is opened as a URL with the header map.
                setDataSource.invoke(mediaPlayer, new Object[]{jzvd.jzDataSource.getCurrentUrl().toString(), jzvd.jzDataSource.headerMap});
            }
            // prepareAsync returns at once, and readiness arrives later through onPrepared. The
            // surface is built from the texture saved before prepare ran.
            mediaPlayer.prepareAsync();
            mediaPlayer.setSurface(new Surface(SAVED_SURFACE));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception is reported the same way: MEDIA_ERROR_UNKNOWN with extra
            // MEDIA_ERROR_IO, posted to the preparing thread.
            handler.post(() -> notifyError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO));
        }
    }

    private void pausePlayer() {
        mediaPlayer.pause();
    }

    private void startPlayer() {
        mediaPlayer.start();
    }

    public void seekToPosition(long positionMs) {
        try {
            // Narrowed to int, so positions past 2147483647 ms, about 24.8 days, wrap.
            mediaPlayer.seekTo((int) positionMs);
        } catch (IllegalStateException e) {
            // A seek in a player state that forbids it is printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    public void setPlayerVolume(float left, float right) {
        // The player may not exist yet, or may already be released, when this posted task runs.
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(left, right);
        }
    }

    private void notifyPrepared() {
        jzvd.onPrepared();
    }

    private void notifyError(final int what, final int extra) {
        jzvd.onError(what, extra);
    }

    private void notifyInfo(final int what, final int extra) {
        jzvd.onInfo(what, extra);
    }

    private void notifyVideoSizeChanged(final int width, final int height) {
        jzvd.onVideoSizeChanged(width, height);
    }

    public void notifyCompletion() {
        jzvd.onCompletion();
    }

    private void notifySeekComplete() {
        Objects.requireNonNull(jzvd);
    }

    public void notifyBufferingUpdate(final int percent) {
        jzvd.setBufferProgress(percent);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // MediaPlayer calls its listeners on a thread it chooses, so each callback is reposted to
        // handler before it reaches jzvd.
        handler.post(() -> notifyPrepared());
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        handler.post(() -> notifyCompletion());
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        handler.post(() -> notifyBufferingUpdate(percent));
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        handler.post(() -> notifySeekComplete());
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        handler.post(() -> notifyError(what, extra));
        // true marks the error as handled, so MediaPlayer does not follow it with onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, final int what, final int extra) {
        handler.post(() -> notifyInfo(what, extra));
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, final int width, final int height) {
        handler.post(() -> notifyVideoSizeChanged(width, height));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {

        // Only the first texture starts preparation. A texture that arrives later is replaced by
        // the saved one, so the player keeps drawing into the same SurfaceTexture.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surfaceTexture;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // false leaves the texture unreleased when the view detaches, which keeps the saved
        // texture usable for reattaching.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void prepare() {
        // Retires any previous player and media thread before new ones are made.
        release();
        mMediaHandlerThread = new HandlerThread("JZVD");
        mMediaHandlerThread.start();
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
        // Bound to the calling thread's looper, so prepare must run on a thread that has one, and
        // jzvd callbacks arrive there.
        handler = new Handler();
        // Creation runs on the new thread, which prepareAsyncPlayer compares against
        // mMediaHandlerThread.
        mMediaHandler.post(() -> prepareAsyncPlayer());
    }

    @Override
    public void start() {
        // Queued behind prepareAsyncPlayer on the media thread, so it runs after the player is
        // created.
        mMediaHandler.post(() -> startPlayer());

    }

    @Override
    public void pause() {
        mMediaHandler.post(() -> pausePlayer());
    }

    @Override
    public boolean isPlaying() {
        // Read directly on the calling thread rather than posted, and requires a player to exist.
        return mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        mMediaHandler.post(() -> seekToPosition(time));
    }

    @Override
    public void release() {
        // Acts once prepare has run; a player not yet created is released by the media thread
        // itself. The fields are copied because the posted task may run
        // after a new prepare has replaced them.
        synchronized (this) {
        // Nothing to tear down before the first prepare.
        if (mMediaHandler != null && mMediaHandlerThread != null) {
            SAVED_SURFACE = null;
            HandlerThread tmpHandlerThread = mMediaHandlerThread;
            MediaPlayer tmpMediaPlayer = mediaPlayer;
            if (tmpMediaPlayer != null) {
                // Posted behind any commands already queued, so those run before the player is
                // released.
                mMediaHandler.post(() -> releasePlayer(tmpMediaPlayer, tmpHandlerThread));
            } else {
                // No player yet, so only the thread is quit. A prepareAsyncPlayer queued ahead of
                // this still runs, finds mMediaHandlerThread changed, and releases the player it
                // made.
                mMediaHandler.post(tmpHandlerThread::quit);
            }
            mediaPlayer = null;
            mMediaHandlerThread = null;
        }
        }
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 while no player exists.
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public void setSurface(Surface surface) {
        // Called directly on the caller's thread and requires an existing player.
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setVolume(float left, float right) {
        if (mMediaHandler == null)
            return;
        mMediaHandler.post(() -> setPlayerVolume(left, right));
    }

    @Override
    public void setSpeed(float speed) {
        // Playback speed needs API 23; on older versions the call does nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // The current params are modified rather than replaced, so their other settings carry
            // over.
            PlaybackParams pp = mediaPlayer.getPlaybackParams();
            pp.setSpeed(speed);
            mediaPlayer.setPlaybackParams(pp);
        }
    }
}
