package com.dravavel.browser.light.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Abstract binding for the guide layout. The subclass supplies the pager through the constructor.
 */
public abstract class ActivityGuideBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ViewPager2 guidePager;

  static {
    // Because it is assigned in a static block, DEFAULT_VALUE is not a compile-time constant and
    // is not inlined into callers.
    DEFAULT_VALUE = 0;
  }

  public ActivityGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 guidePager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidePager = guidePager;
  }
}
