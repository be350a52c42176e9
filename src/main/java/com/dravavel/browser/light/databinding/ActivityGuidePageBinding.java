/*
 * Base binding for a guide page layout with three dot icons, a previous icon, a next label and a
 * pager; it only stores the views its subclass passes in.
 */
package com.dravavel.browser.light.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ActivityGuidePageBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ImageView dot1Icon;

  @NonNull
  public final ImageView dot2Icon;

  @NonNull
  public final ImageView dot3Icon;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final TextView nextText;

  @NonNull
  public final ViewPager2 guidePager;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Arguments are positional: preIcon is stored as ivPre, and llDot is taken but not kept in any
   * field. The three dot ImageViews share a type, so the order of the subclass call alone decides
   * which view lands in which field.
   */
  public ActivityGuidePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dot1Icon, ImageView dot2Icon, ImageView dot3Icon, ImageView preIcon,
      LinearLayout llDot, TextView nextText, ViewPager2 guidePager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dot1Icon = dot1Icon;
    this.dot2Icon = dot2Icon;
    this.dot3Icon = dot3Icon;
    this.ivPre = preIcon;
    this.nextText = nextText;
    this.guidePager = guidePager;
  }
}
