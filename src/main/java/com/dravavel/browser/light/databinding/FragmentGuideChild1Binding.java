/*
 * Base data binding for the first guide page. It exposes one TextView as getStartedLayout and
 * provides a static inflate for fragment_guide_child_1 through ViewDataBinding with the default
 * binding component.
 */
package com.dravavel.browser.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravavel.browser.light.R;

public abstract class FragmentGuideChild1Binding extends ViewDataBinding {

    @NonNull
    public final TextView getStartedLayout;

    /**
     * Takes three TextViews but keeps only the first. The concrete binding passes the tv_next view
     * in that position, so getStartedLayout refers to that view.
     */
    public FragmentGuideChild1Binding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView textView, TextView textView2, TextView textView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.getStartedLayout = textView;
    }

    @NonNull
    public static FragmentGuideChild1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the binding that the data binding mapper builds for this layout, typed as this
        // base class.
        return ViewDataBinding.<FragmentGuideChild1Binding>inflateInternal(inflater, R.layout.fragment_guide_child_1, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
