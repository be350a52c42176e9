/*
 * Base binding for the search fragment. The concrete subclass fills the result list and search
 * input through the constructor and implements the two setters. Those setters store the adapter
 * and view model in the bindable fields that a rebind reads.
 */
package com.dravavel.browser.light.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavel.browser.light.ui.search.SearchResultAdapter;
import com.dravavel.browser.light.ui.search.SearchViewModel;

public abstract class SearchFragmentBinding extends ViewDataBinding {
    public static final int defaultIndex;

    static {
        defaultIndex = 0;
    }

    public abstract void setAdapter(@Nullable SearchResultAdapter adapter);

    public abstract void setViewModel(@Nullable SearchViewModel viewModel);

    @Bindable
    public SearchResultAdapter adapter;

    @Bindable
    public SearchViewModel viewModel;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final RecyclerView resultList;

    /**
     * The list parameter comes before the text box here, unlike the field order, so callers must
     * pass searchResult first and then searchEdit.
     */
    public SearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView searchResult, EditText searchEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resultList = searchResult;
        this.searchInput = searchEdit;
    }

}
