/*
 * View binding for the ad_native_feed layout, whose root is a FrameLayout: inflate builds the view
 * and hands it to bind, which wraps it without looking up any child.
 */
package com.dravavel.browser.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravavel.browser.light.R;

/**
 * Binding for ad_native_feed.xml: its root view and nothing else, as no code looks up a view inside it.
 */
public final class AdNativeFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AdNativeFeedBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeFeedBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the inflated view itself rather than the parent, while
    // the parent still supplies layout params; attaching is then done by hand, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ad_native_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeFeedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of another type than FrameLayout fails this cast with ClassCastException.
    return new AdNativeFeedBinding((FrameLayout) rootView);
  }
}
