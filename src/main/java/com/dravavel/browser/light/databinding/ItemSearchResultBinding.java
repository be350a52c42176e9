/*
 * Holds a search result row's root, image and suggestion text. It has no inflate or bind, so
 * callers find the three views themselves and pass them to the public constructor.
 */
package com.dravavel.browser.light.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSearchResultBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;
  @NonNull
  public final TextView suggestion;

  public ItemSearchResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView suggestion) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.suggestion = suggestion;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
