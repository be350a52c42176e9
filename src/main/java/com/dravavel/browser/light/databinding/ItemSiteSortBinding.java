/*
 * Binds a site sort row. bind finds the title text under the root, and inflate creates the layout
 * and then delegates to bind.
 */
package com.dravavel.browser.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravavel.browser.light.R;

/**
 * Binding for item_site_sort.xml: its root view and the views that the code looks up in it.
 */
public final class ItemSiteSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTV;

  private ItemSiteSortBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSiteSortBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added only when attachToParent is true; that path needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_site_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSiteSortBinding bind(@NonNull View rootView) {
    int id;
    // Only one view is required, so the labeled block has a single exit: a missing titleTV breaks
    // out, and the resource name of that id is reported in a NullPointerException.
    missingId: {
      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemSiteSortBinding((LinearLayout) rootView, titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
