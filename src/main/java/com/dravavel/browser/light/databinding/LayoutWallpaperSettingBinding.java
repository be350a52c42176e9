/*
 * Wraps the root TextView of layout_wallpaper_setting. inflate creates it unattached and adds it
 * to the parent when asked, and bind wraps the view in a new binding.
 */
package com.dravavel.browser.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravavel.browser.light.R;

/**
 * Binding for layout_wallpaper_setting.xml: its root view and nothing else, as no code looks up a view inside it.
 */
public final class LayoutWallpaperSettingBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private LayoutWallpaperSettingBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWallpaperSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attached separately so bind receives the layout root itself; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_wallpaper_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWallpaperSettingBinding bind(@NonNull View rootView) {
        // A null root fails here with the parameter name instead of producing a binding with no
        // view.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a TextView; getRoot then returns it already
        // typed.
        return new LayoutWallpaperSettingBinding((TextView) rootView);
    }
}
