/*
 * Base binding for the categories fragment: it holds the category list view and the bindable view
 * model and categories adapter with their getters, and inflates categories_fragment through the
 * data binding runtime. The setters are abstract, so storing a value and scheduling a rebind are
 * left to the concrete class.
 */
package com.dravavel.browser.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavel.browser.light.R;
import com.dravavel.browser.light.ui.categories.AppCategoriesAdapter;
import com.dravavel.browser.light.ui.categories.CategoriesViewModel;

public abstract class CategoriesFragmentBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final RecyclerView categoriesList;

  @Bindable
  public CategoriesViewModel mViewModel;

  @Bindable
  public AppCategoriesAdapter mCategoriesAdapter;

  static {
    DEFAULT_VALUE = 0;
  }

  public CategoriesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView categoriesList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoriesList = categoriesList;
  }

  public abstract void setViewModel(@Nullable CategoriesViewModel viewModel);

  /**
   * Returns the field as last stored, null before any set; reading it does not trigger a pass.
   */
  @Nullable
  public CategoriesViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setCategoriesAdapter(@Nullable AppCategoriesAdapter categoriesAdapter);

  @Nullable
  public AppCategoriesAdapter getCategoriesAdapter() {
    return mCategoriesAdapter;
  }

  @NonNull
  public static CategoriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil is passed to the new binding; with attachToRoot
    // true the inflated layout is also added to root.
    return ViewDataBinding.<CategoriesFragmentBinding>inflateInternal(inflater, R.layout.categories_fragment, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
