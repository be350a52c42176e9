/*
 * Wraps the root view of item_placeholder without looking up any children. inflate creates it
 * unattached and adds it to the parent only when asked.
 */
package com.dravavel.browser.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravavel.browser.light.R;

public final class ItemPlaceholderBinding implements ViewBinding {

  @NonNull
  public final View rootView;

  /**
   * Public, so a caller can wrap any view directly without going through bind.
   */
  public ItemPlaceholderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaceholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No cast, so any view type is accepted as the root.
    return new ItemPlaceholderBinding(rootView);
  }
}
