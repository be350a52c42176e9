/*
 * Click listener that forwards every click on its view to the main activity's onBackPressed, so
 * that view behaves as a back button.
 */
package app.mireria;

import android.view.View;

import jallaria.activity.MireRiaMainActivity;

/** 后退监听器 */
public class BackClickListener implements View.OnClickListener {
    public final MireRiaMainActivity activity;

    public BackClickListener(MireRiaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
