/*
 * Abstract binding base for a media detail layout. It exposes eleven views as non-null public
 * fields: a ViewPager2, several frame and linear containers, a back ImageView, a TextView and two
 * plain Views. The constructor receives the views in a fixed parameter order, passes component,
 * root and local field count to ViewDataBinding, and assigns each view to its field. The generated
 * subclass supplies the views by array slot in that same parameter order.
 */
package com.zalreren.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class FragmentMediaDetailBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clBottom;
    @NonNull
    public final FrameLayout flActionBarContainer;
    @NonNull
    public final FrameLayout flAdContainer;
    @NonNull
    public final FrameLayout flArrowContainer;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llBarContainer;
    @NonNull
    public final LinearLayout llWallpaper;
    @NonNull
    public final TextView tvWallpaper;
    @NonNull
    public final View vPlaceHolder;
    @NonNull
    public final View viewStatusBarPlaceholder;
    @NonNull
    public final ViewPager2 vpMediaDetail;

    /**
     * Parameters run in alphabetical order of their names, and the subclass matches them by
     * position only. Swapping two parameters of the same type, such as two FrameLayouts, would
     * bind the wrong view without any compile error.
     */
    public FragmentMediaDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clBottom
        , FrameLayout flActionBarContainer, FrameLayout flAdContainer, FrameLayout flArrowContainer, ImageView ivArrowRight, ImageView ivBack, LinearLayout llBarContainer
        , LinearLayout llWallpaper, TextView tvWallpaper, View vPlaceHolder, View viewStatusBarPlaceholder, ViewPager2 vpMediaDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBottom = clBottom;
        this.flActionBarContainer = flActionBarContainer;
        this.flAdContainer = flAdContainer;
        this.flArrowContainer = flArrowContainer;
        this.ivBack = ivBack;
        this.llBarContainer = llBarContainer;
        this.llWallpaper = llWallpaper;
        this.tvWallpaper = tvWallpaper;
        this.vPlaceHolder = vPlaceHolder;
        this.viewStatusBarPlaceholder = viewStatusBarPlaceholder;
        this.vpMediaDetail = vpMediaDetail;
    }
}
