/*
 * Base binding for the activity_guide layout: it holds the ViewPager2 that the concrete subclass
 * maps, and inflates the layout through the data binding runtime with the default component.
 */
package com.dravavel.browser.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dravavel.browser.light.R;

public abstract class ActivityGuideBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ViewPager2 guidePager;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The subclass maps the views first and passes the pager in; _localFieldCount is the number of
   * observable slots the runtime keeps for this binding.
   */
  public ActivityGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 guidePager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidePager = guidePager;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates R.layout.activity_guide and returns the binding the runtime creates
    // for it, attached to root when attachToRoot is true.
    return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater, R.layout.activity_guide, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
