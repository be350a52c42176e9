/*
 * Base binding for one download choice row: it keeps the row's views passed in by the subclass and
 * two bindable fields, the download item and the view model. Their setters are abstract and their
 * getters return what was last stored.
 */
package com.dravavel.browser.light.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dravavel.browser.light.ui.download.choice.DownloadChoiceViewModel;
import com.syrovio.vd.model.BaseDownloadItem;

public abstract class DownloadChoiceItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * A plain View, so any view type can fill it.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView sizeTV;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvLoadedFlag;

  @Bindable
  public BaseDownloadItem mDownloadItem;

  @Bindable
  public DownloadChoiceViewModel mViewModel;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Parameter order must match the subclass call. titleText, sizeTV and tvLoadedFlag share a
   * type, so swapping two of them still compiles.
   */
  public DownloadChoiceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ava, View separator, CardView cardView, TextView titleText, TextView contentText,
      ImageView icon, TextView confirmText) {
    // ava is accepted but not kept; contentText is stored as sizeTV and confirmText as
    // tvLoadedFlag.
    super(_bindingComponent, _root, _localFieldCount);
    this.separator = separator;
    this.cardView = cardView;
    this.titleText = titleText;
    this.sizeTV = contentText;
    this.icon = icon;
    this.tvLoadedFlag = confirmText;
  }

  public abstract void setDownloadItem(@Nullable BaseDownloadItem downloadItem);

  /**
   * Null until setDownloadItem stores an item; reading it does not schedule a pass.
   */
  @Nullable
  public BaseDownloadItem getDownloadItem() {
    return mDownloadItem;
  }

  public abstract void setViewModel(@Nullable DownloadChoiceViewModel viewModel);

  @Nullable
  public DownloadChoiceViewModel getViewModel() {
    return mViewModel;
  }
}
