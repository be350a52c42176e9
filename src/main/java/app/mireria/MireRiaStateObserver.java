/*
 * Drives the main screen from the clean-state value: states 1 to 5 each show one of five panels
 * and hide the others, and state 0 hides all five. State 2 also cancels the scanning rotation.
 * State 3 fills the dustbin view with one bitmap per scanned junk file plus its built-in
 * drawables, rebuilds its animators and starts the lid-opening set. State 5 cancels the dustbin's
 * fall and progress animators and posts a ResultRunnable to the activity's handler. Values outside
 * 0 to 5 change nothing.
 */
package app.mireria;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import java.util.List;
import java.util.Objects;

import dustbin.CloseUpdateListener;
import dustbin.FallUpdateListener;
import dustbin.OpenUpdateListener;
import dustbin.ProgressUpdateListener;
import junk.model.JunkFile;
import jallaria.activity.MireRiaMainActivity;
import jallaria.activity.ResultRunnable;
import jallaria.widget.CleanAnimationListener;
import jallaria.widget.CloseAnimatorListener;
import jallaria.widget.DustbinView;
import jallaria.widget.FallAnimatorListener;
import jallaria.widget.MireRiaView;
import jallaria.widget.OpenAnimatorListener;
import jallaria.widget.ProgressAnimatorListener;
import repository.JunkRepository;
import fileicons.MediaTypes;
import fileutils.FileExtensions;
import util.ImageUtils;

public class MireRiaStateObserver implements Observer {
    public final MireRiaMainActivity activity;

    public MireRiaStateObserver(MireRiaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        // Unboxing assumes a non-null Integer; a null value throws NullPointerException.
        int state = (Integer) o;
        switch (state) {
            case 0:
                activity.junkScanningView.setVisibility(View.GONE);
                activity.junkScanResultView.setVisibility(View.GONE);
                activity.mireRiaView.setVisibility(View.GONE);
                activity.completeView.setVisibility(View.GONE);
                activity.cleanResultView.setVisibility(View.GONE);
                break;
            case 1:
                activity.junkScanningView.setVisibility(View.VISIBLE);
                activity.junkScanResultView.setVisibility(View.GONE);
                activity.mireRiaView.setVisibility(View.GONE);
                activity.completeView.setVisibility(View.GONE);
                activity.cleanResultView.setVisibility(View.GONE);
                    break;
            case 2:
                activity.junkScanningView.setVisibility(View.GONE);
                activity.junkScanResultView.setVisibility(View.VISIBLE);
                activity.mireRiaView.setVisibility(View.GONE);
                activity.completeView.setVisibility(View.GONE);
                activity.cleanResultView.setVisibility(View.GONE);
                // The scan is finished, so the rotation animator is cancelled if one was ever
                // created.
                ObjectAnimator rotationAnimator = activity.junkScanningView.rotateAnimator;
                if (rotationAnimator != null) {
                    rotationAnimator.cancel();
                }
                break;
            case 3:
                activity.junkScanningView.setVisibility(View.GONE);
                activity.junkScanResultView.setVisibility(View.GONE);
                activity.mireRiaView.setVisibility(View.VISIBLE);
                // 执行清理
                MireRiaView arg0 = activity.mireRiaView;
                DustbinView dustbinView = arg0.dustbinView;
                // Fails with NullPointerException if the dustbin view does not exist, before any
                // repository or animator work starts.
                Objects.requireNonNull(dustbinView);
                // Creates the shared repository lazily with double-checked locking: the outer
                // check skips the lock once it exists, and the inner check stops two threads from
                // both creating it.
                if (JunkRepository.instance == null) {
                    synchronized (JunkRepository.class) {
                        if (JunkRepository.instance == null) {
                            JunkRepository.instance = new JunkRepository();
                        }
                    }
                }
                List<JunkFile> junkFiles = JunkRepository.instance.junkFiles;
                // One slot per scanned file, followed by one per built-in drawable; for example, 3
                // files and 4 drawables give 7 items, with the drawables at indices 3 to 6.
                dustbinView.junkItems = new DustbinView.JunkItem[junkFiles.size() + dustbinView.junkDrawableIds.length];
                // Each scanned file is shown by its type icon, scaled like the drawables below.
                for (int i = 0; i < junkFiles.size(); i++) {
                    // A file whose extension has no entry in typeIcons falls back to the first
                    // built-in drawable, so an empty junkDrawableIds would throw here for such a
                    // file.
                    Integer typeIcon = MediaTypes.typeIcons.get(FileExtensions.getExtension(junkFiles.get(i).name));
                    dustbinView.junkItems[i] = dustbinView.new JunkItem(ImageUtils.toBitmap(
                            ImageUtils.scaleDrawable(
                                    ContextCompat.getDrawable(dustbinView.context, typeIcon != null ? typeIcon : dustbinView.junkDrawableIds[0]),
                                    100, 100)));
                }
                for (int i = 0; i < dustbinView.junkDrawableIds.length; i++) {
                    // Built-in drawables fill the slots after the files, offset by
                    // junkFiles.size().
                    dustbinView.junkItems[junkFiles.size() + i] = dustbinView.new JunkItem(ImageUtils.toBitmap(
                            ImageUtils.scaleDrawable(
                                    ContextCompat.getDrawable(dustbinView.context, dustbinView.junkDrawableIds[i]),
                                    100, 100)));
                }
                // One paint per item, so the array has the same length as junkItems; antialiasing,
                // dithering and bitmap filtering smooth the bitmaps when they are drawn.
                dustbinView.junkPaints = new Paint[junkFiles.size() + dustbinView.junkDrawableIds.length];
                for (int i = 0; i < dustbinView.junkPaints.length; i++) {
                    dustbinView.junkPaints[i] = new Paint();
                    dustbinView.junkPaints[i].setAntiAlias(true);
                    dustbinView.junkPaints[i].setDither(true);
                    dustbinView.junkPaints[i].setFilterBitmap(true);
                }
                // Resets the four lid-phase flags and records a fresh start time, so a repeated
                // clean starts from the same flags.
                dustbinView.openStarted = false;
                dustbinView.openEnded = false;
                dustbinView.closeStarted = false;
                dustbinView.closeEnded = false;
                dustbinView.startTime = System.currentTimeMillis();
                // Each lid motion pairs a forward animator with a mirrored one (0 to 1 with 1 to
                // 0) and plays both together in a set; only the first of each pair gets an update
                // listener.
                ValueAnimator openAnimator = ObjectAnimator.ofFloat(new float[]{0.0F, 1.0F});
                ValueAnimator closeAnimator = ObjectAnimator.ofFloat(new float[]{1.0F, 0.0F});
                ValueAnimator openReverseAnimator = ObjectAnimator.ofFloat(new float[]{1.0F, 0.0F});
                ValueAnimator closeReverseAnimator = ObjectAnimator.ofFloat(new float[]{0.0F, 1.0F});
                dustbinView.fallAnimator = ObjectAnimator.ofFloat(new float[]{0.0F, 1.0F});
                // The progress value swings 0, -1, 0, 1, 0, and with the infinite RESTART repeat
                // set below it keeps cycling until state 5 cancels it.
                dustbinView.progressAnimator = ObjectAnimator.ofFloat(new float[]{0.0F, -1.0F, 0.0F, 1.0F, 0.0F});
                openAnimator.setDuration(dustbinView.lidDuration);
                closeAnimator.setDuration(dustbinView.lidDuration);
                openReverseAnimator.setDuration(dustbinView.lidDuration);
                closeReverseAnimator.setDuration(dustbinView.lidDuration);
                // The fall lasts twice fallDuration, while both lid sets use lidDuration.
                dustbinView.fallAnimator.setDuration(dustbinView.fallDuration * 2);
                dustbinView.progressAnimator.setDuration(dustbinView.progressDuration);
                dustbinView.openAnimatorSet = new AnimatorSet();
                dustbinView.openAnimatorSet.play(openAnimator).with(openReverseAnimator);
                dustbinView.openAnimatorSet.addListener(new OpenAnimatorListener(dustbinView));
                openAnimator.addUpdateListener(new OpenUpdateListener(dustbinView));
                dustbinView.fallAnimator.addListener(new FallAnimatorListener(dustbinView));
                dustbinView.fallAnimator.addUpdateListener(new FallUpdateListener(dustbinView));
                dustbinView.progressAnimator.addListener(new ProgressAnimatorListener(dustbinView));
                dustbinView.progressAnimator.addUpdateListener(new ProgressUpdateListener(dustbinView));
                dustbinView.progressAnimator.setRepeatMode(ValueAnimator.RESTART);
                dustbinView.progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
                dustbinView.closeAnimatorSet = new AnimatorSet();
                dustbinView.closeAnimatorSet.play(closeAnimator).with(closeReverseAnimator);
                dustbinView.closeAnimatorSet.addListener(new CloseAnimatorListener(dustbinView));
                closeAnimator.addUpdateListener(new CloseUpdateListener(dustbinView));
                // Only the open set is started here; the fall, progress and close animators are
                // stored on the view and are not started by this code.
                dustbinView.openAnimatorSet.start();
                // The clean-animation listener is attached to the same dustbin view whose open set
                // has already started.
                arg0.dustbinView.setAnimationListener(new CleanAnimationListener(arg0));
                activity.completeView.setVisibility(View.GONE);
                activity.cleanResultView.setVisibility(View.GONE);
                break;
            case 5:
                activity.junkScanningView.setVisibility(View.GONE);
                activity.junkScanResultView.setVisibility(View.GONE);
                activity.mireRiaView.setVisibility(View.GONE);
                activity.completeView.setVisibility(View.VISIBLE);
                activity.cleanResultView.setVisibility(View.GONE);
                // Both animators are created only in state 3, so either may be null if that state
                // never ran; the dustbin view itself is not checked.
                MireRiaView arg1 = activity.mireRiaView;
                if (arg1.dustbinView.progressAnimator != null) {
                    arg1.dustbinView.progressAnimator.cancel();
                }
                if (arg1.dustbinView.fallAnimator != null) {
                    arg1.dustbinView.fallAnimator.cancel();
                }
                // The result is posted to the handler instead of being shown directly, so it runs
                // later from the handler's queue rather than inside this callback.
                activity.handler.post(new ResultRunnable(activity));
                break;
            // State 4 shows only the clean-result panel; it is listed after 5, but the order of
            // switch cases has no effect.
            case 4:
                activity.junkScanningView.setVisibility(View.GONE);
                activity.junkScanResultView.setVisibility(View.GONE);
                activity.mireRiaView.setVisibility(View.GONE);
                activity.completeView.setVisibility(View.GONE);
                activity.cleanResultView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
