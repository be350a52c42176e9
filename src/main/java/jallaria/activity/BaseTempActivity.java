/*
 * Gives each subclass an EventBus registration, a handler that holds the activity only weakly, and
 * a place on the app's ad binder, all set up in onCreate. Teardown runs once: onPause does it if
 * the activity is finishing and sets unregistered, and otherwise onDestroy does it; both paths
 * unregister and then call release. Subclasses implement showResult and can override release.
 */
package jallaria.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.holder.ApplicationHolder;
import cleaner.BaseApplication;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseTempActivity extends AppCompatActivity {

    /**
     * Built in onCreate with the no-argument Handler constructor, so it posts to the main thread's
     * looper; it is null until super.onCreate has run.
     */
    public ActivityHandler handler;

    /**
     * Set only by onPause on a finishing activity, so onDestroy does not unregister and call
     * release a second time.
     */
    public boolean unregistered;

    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a class with no @Subscribe method, so each subclass needs one;
        // MireRiaMainActivity has onGroupItemClickEvent.
        EventBus.getDefault().register(this);
        handler = new ActivityHandler(this);

        if (getIntent() != null) {
            getIntent().getStringExtra("extra_source");
            getIntent().getStringExtra("extra_extra");
        }

        // Opened from the notification: dismiss it.
        Intent intent = getIntent();
        if (intent != null) {
            String source = intent.getStringExtra("extra_source");
            // Only MireRiaMainActivity cancels the notification, and only when extra_source is
            // notification_normal. Putting the constant first means a missing extra gives false
            // instead of throwing.
            if ("notification_normal".equals(source) && this instanceof MireRiaMainActivity) {
                try {
                    ((NotificationManager)this.getSystemService("notification")).cancel(19);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        BaseApplication baseApplication = ApplicationHolder.instance;
        baseApplication.getAdBinder().attachActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is reached without onPause having cleaned up when the activity is destroyed but was
        // not finishing at pause.
        if (!unregistered) {
            EventBus.getDefault().unregister(this);
            release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering at pause stops events from reaching a finishing activity during the gap
        // before onDestroy.
        if (isFinishing()) {
            unregistered = true;
            EventBus.getDefault().unregister(this);
            release();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        toString();
        isFinishing();
    }

    public abstract void showResult();

    public void release() {
    }

    /**
     * The WeakReference means queued messages do not keep a finished activity in memory, so get
     * may return null and is checked.
     */
    public static class ActivityHandler extends Handler {
        public WeakReference<BaseTempActivity> activityRef;

        public ActivityHandler(BaseTempActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseTempActivity activity = this.activityRef.get();
            if (activity != null) {
                int what = msg.what;
            }
        }
    }
}
