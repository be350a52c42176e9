package com.dravavel.browser.light.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the first guide page.
 */
public abstract class FragmentGuideChild1Binding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    /**
     * The subclass passes slots 3, 2 and 1 in that order.
     */
    public FragmentGuideChild1Binding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView textView, TextView textView2, TextView textView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

}
