/*
 * View binding for dialog_exit_web with a LinearLayout root: inflate builds the layout, and bind
 * wraps the root without looking up any child.
 */
package com.dravavel.browser.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravavel.browser.light.R;

/**
 * Binding for dialog_exit_web.xml: its root view and nothing else, as no code looks up a view inside it.
 */
public final class DialogExitWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogExitWebBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitWebBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent; a true
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_exit_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitWebBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException naming rootView before the cast; a root
    // that is not a LinearLayout then fails the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DialogExitWebBinding((LinearLayout) rootView);
  }
}
