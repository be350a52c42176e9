/*
 * Base data binding for the second guide page. It keeps the choices RecyclerView, the title
 * TextView and the next and skip TextViews as final fields. The static inflate builds
 * fragment_guide_child_2 through ViewDataBinding with the default binding component.
 */
package com.dravavel.browser.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavel.browser.light.R;

public abstract class FragmentGuideChild2Binding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView nextBtn;
    @NonNull
    public final TextView skipBtn;
    @NonNull
    public final TextView toolbarTitle;

    /**
     * The Toolbar argument is accepted but not stored. nextText and skipText are stored as nextBtn
     * and skipBtn.
     */
    public FragmentGuideChild2Binding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, Toolbar toolbar, TextView toolbarTitle,
            TextView nextText, TextView skipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbarTitle = toolbarTitle;
        this.nextBtn = nextText;
        this.skipBtn = skipText;
    }

    @NonNull
    public static FragmentGuideChild2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the binding that the data binding mapper creates for this layout, cast to this
        // base type.
        return ViewDataBinding.<FragmentGuideChild2Binding>inflateInternal(inflater, R.layout.fragment_guide_child_2, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
