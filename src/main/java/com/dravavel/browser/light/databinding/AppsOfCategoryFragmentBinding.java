/*
 * Base binding for the apps-of-category fragment: it holds the bindable view model and sites
 * adapter fields, which the subclass setters fill and its executeBindings reads.
 */
package com.dravavel.browser.light.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dravavel.browser.light.ui.categories.AppsOfCategoryViewModel;
import com.syrovio.maker.data.adapter.SitesAdapter;

public abstract class AppsOfCategoryFragmentBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @Bindable
  public AppsOfCategoryViewModel mViewModel;

  @Bindable
  public SitesAdapter mSitesAdapter;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * No view is passed up; the layout's views are kept by the subclass.
   */
  public AppsOfCategoryFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable AppsOfCategoryViewModel viewModel);

  public abstract void setSitesAdapter(@Nullable SitesAdapter sitesAdapter);
}
