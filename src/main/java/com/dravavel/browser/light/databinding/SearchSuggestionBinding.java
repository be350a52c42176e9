/*
 * Holds the views of one search suggestion row: its RelativeLayout root, which getRoot returns,
 * and the icon image view. Both are set once in the constructor.
 */
package com.dravavel.browser.light.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SearchSuggestionBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView iconView;

    public SearchSuggestionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView searchHistoryIcon, @NonNull TextView searchSuggestion) {
        this.rootLayout = rootView;
        this.iconView = searchHistoryIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
