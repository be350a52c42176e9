/*
 * Declares the about screen binding, keeping the LinearLayout root and the about text view in
 * fields.
 */
package com.dravavel.browser.light.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentAboutBinding extends ViewDataBinding {
    public static final int DEFAULT_TAG;
    @NonNull
    public final TextView aboutText;
    @NonNull
    public final LinearLayout rootLayout;

    static {
        DEFAULT_TAG = 0;
    }

    /**
     * The root argument goes to rootLayout and content goes to aboutText.
     */
    public FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout root, TextView content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = root;
        this.aboutText = content;
    }
}
