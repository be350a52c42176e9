/*
 * View binding for a native ad layout whose root is a NativeAdView: inflate builds the view, and
 * bind looks up five required children by id. It fails on the first one missing and exposes the
 * root twice, as rootView and as unifiedNativeAdView.
 */
package com.dravavel.browser.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import com.dravavel.browser.light.R;

/**
 * Binding for ad_view_custom_big_style1_admob_native_ads.xml: its root view and the views that the code looks up in it.
 */
public final class AdViewCustomBigStyle1AdmobNativeAdsBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adImage;

  @NonNull
  public final TextView adSecondary;

  @NonNull
  public final NativeAdView unifiedNativeAdView;

  private AdViewCustomBigStyle1AdmobNativeAdsBinding(@NonNull NativeAdView rootView, @NonNull ImageView adAppIcon, @NonNull TextView adCallToAction, @NonNull TextView adHeadline, @NonNull MediaView adImage, @NonNull TextView adSecondary, @NonNull NativeAdView unifiedNativeAdView) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adImage = adImage;
    this.adSecondary = adSecondary;
    this.unifiedNativeAdView = unifiedNativeAdView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdViewCustomBigStyle1AdmobNativeAdsBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated ad view is returned, not the parent; a true attachToParent
    // then adds it to the parent, which must not be null.
    View root = inflater.inflate(R.layout.ad_view_custom_big_style1_admob_native_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdViewCustomBigStyle1AdmobNativeAdsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the missing view. The
    // checks run in field order, so only the first missing view is reported and the later ones are
    // not looked up.
    missingId: {
      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      TextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_image;
      // findChildViewById is generic, so the MediaView type comes from this assignment; a view of
      // another type under this id fails with ClassCastException.
      MediaView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.ad_secondary;
      TextView adSecondary = ViewBindings.findChildViewById(rootView, id);
      if (adSecondary == null) {
        break missingId;
      }
      // The same root object fills both rootView and unifiedNativeAdView, and a root that is not a
      // NativeAdView fails the cast.
      return new AdViewCustomBigStyle1AdmobNativeAdsBinding((NativeAdView) rootView, adAppIcon, adCallToAction, adHeadline, adImage, adSecondary, (NativeAdView) rootView);
    }
    // getResourceName gives the full package:type/entry name, so a missing headline yields a
    // message ending in its ad_headline entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
