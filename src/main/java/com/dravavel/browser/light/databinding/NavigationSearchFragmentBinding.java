/*
 * Base binding for the navigation search page. It holds the search input and ad frame in final
 * fields, which the concrete subclass fills through this constructor, and it leaves setViewModel
 * abstract for that subclass.
 */
package com.dravavel.browser.light.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dravavel.browser.light.ui.search.SearchViewModel;

/**
 * 导航搜索页
 */
public abstract class NavigationSearchFragmentBinding extends ViewDataBinding {
    public static final int defaultIndex;

    static {
        defaultIndex = 0;
    }

    public abstract void setViewModel(@Nullable SearchViewModel viewModel);

    @NonNull
    public final FrameLayout adFrame;

    @NonNull
    public final EditText searchInput;

    /**
     * The fields are set from etSearch and flAdContainer in that order, so the EditText must come
     * before the FrameLayout.
     */
    public NavigationSearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etSearch, FrameLayout flAdContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = etSearch;
        this.adFrame = flAdContainer;

    }
}
