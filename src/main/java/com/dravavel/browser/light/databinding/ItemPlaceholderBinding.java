package com.dravavel.browser.light.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is the whole placeholder view. It holds no child views.
 */
public final class ItemPlaceholderBinding implements ViewBinding {

  @NonNull
  public final View rootView;

  public ItemPlaceholderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
