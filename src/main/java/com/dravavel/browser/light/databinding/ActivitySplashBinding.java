/*
 * Base binding for the splash layout; it keeps only the FrameLayout that the subclass maps as the
 * privacy container.
 */
package com.dravavel.browser.light.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout privacyContainer;

  /**
   * The container arrives already mapped and cast by the subclass constructor.
   */
  public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout privacyContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.privacyContainer = privacyContainer;
  }
}
