/*
 * bind finds five required children under the root, stops at the first missing one, and hands the
 * views to the public constructor; inflate creates the layout and delegates to bind. The fields
 * are final, so each binding keeps the views it was built with.
 */
package com.dravavel.browser.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravavel.browser.light.R;

/**
 * One guide choice row. It holds the background frame and view, the selected mark, the category
 * icon and the name. getRoot returns the outer LinearLayout.
 */
public final class LayoutGuideChoiceItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout flChoiceBg;
    @NonNull
    public final ImageView ivChoiceSelected;
    @NonNull
    public final ImageView ivCategoryChoice;
    @NonNull
    public final TextView tvChoiceName;
    @NonNull
    public final View vChoiceBg;

    /**
     * Parameter names differ from the fields: container becomes flChoiceBg, checkIcon becomes
     * ivChoiceSelected, icon becomes ivCategoryChoice, titleText becomes tvChoiceName and divider
     * becomes vChoiceBg.
     */
    public LayoutGuideChoiceItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container, @NonNull ImageView checkIcon, @NonNull ImageView icon, @NonNull TextView titleText, @NonNull View divider) {
        this.rootView = rootView;
        this.flChoiceBg = container;
        this.ivChoiceSelected = checkIcon;
        this.ivCategoryChoice = icon;
        this.tvChoiceName = titleText;
        this.vChoiceBg = divider;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGuideChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind receives the root itself; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_guide_choice_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGuideChoiceItemBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run fl_choice_bg, iv_choice_selected, iv_category_choice, tv_choice_name,
        // then v_choice_bg. id is set before each one so that a break names the view that failed.
        missingId: {
            id = R.id.fl_choice_bg;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.iv_choice_selected;
            ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }

            id = R.id.iv_category_choice;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tv_choice_name;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.v_choice_bg;
            // Looked up as a plain View, so this child may be of any view type.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Reached only when all five were found; throws ClassCastException if the root is not
            // a LinearLayout.
            return new LayoutGuideChoiceItemBinding((LinearLayout) rootView, container, checkIcon, icon, titleText, divider);
        }
        // Example: if iv_category_choice is absent, the first two lookups pass, the third breaks,
        // and the exception names iv_category_choice.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
