/*
 * Wraps the view tree of main_activity. inflate builds the tree, looks up each named child with
 * findViewById and hands them to the constructor, which keeps nine of them in public final fields
 * under new names. The root drawer is both the first constructor argument and the value getRoot
 * returns. A caller therefore adds getRoot() to its window and reaches the children through the
 * fields.
 */
package com.dravavel.browser.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import com.dravavel.browser.light.R;

public final class MainActivityBinding implements ViewBinding {
    @NonNull
    public final DrawerLayout rootDrawer;

    @NonNull
    public final DrawerLayout contentDrawer;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final FrameLayout firstFrame;

    @NonNull
    public final FrameLayout secondFrame;

    @NonNull
    public final FrameLayout thirdFrame;

    @NonNull
    public final NavigationView navigationView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleView;

    /**
     * Arguments are stored by position, not by name. The third, webFragment, becomes
     * contentDrawer, and the eighth, navigationView, becomes bottomNavigation, so a call must keep
     * this exact order for each view to land in the right field.
     */
    public MainActivityBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout navigationFragment, @NonNull DrawerLayout webFragment, @NonNull FrameLayout webFragmentContainerView, @NonNull FrameLayout bottomSheetFragmentContainerView, @NonNull FrameLayout rootContainer, @NonNull FragmentContainerView navHost, @NonNull BottomNavigationView navigationView, @NonNull NavigationView bottomSheetFragment, @NonNull Toolbar toolbar, @NonNull TextView webFragmentContainer) {
        this.rootDrawer = rootView;
        this.contentDrawer = webFragment;
        this.firstFrame = webFragmentContainerView;
        this.secondFrame = bottomSheetFragmentContainerView;
        this.thirdFrame = rootContainer;
        this.bottomNavigation = navigationView;
        this.navigationView = bottomSheetFragment;
        this.toolbar = toolbar;
        this.titleView = webFragmentContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootDrawer;
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with a null parent and no attaching, so the tree gets no layout
        // params from a parent and the caller must attach getRoot() itself.
        View root = inflater.inflate(R.layout.main_activity, null, false);
        // The root cast throws ClassCastException unless the layout's root is a DrawerLayout. Each
        // lookup fills the constructor slot at the same position; for example,
        // R.id.navigation_view goes into bottomNavigation and R.id.bottom_sheet_fragment into
        // navigationView.
        return new MainActivityBinding((DrawerLayout) root, root.findViewById(R.id.navigation_fragment),
                root.findViewById(R.id.web_fragment), root.findViewById(R.id.web_fragment_container_view),
                root.findViewById(R.id.bottom_sheet_fragment_container_view), root.findViewById(R.id.root_container),
                root.findViewById(R.id.nav_host_fragment), root.findViewById(R.id.navigation_view),
                root.findViewById(R.id.bottom_sheet_fragment), root.findViewById(R.id.toolbar),
                root.findViewById(R.id.web_fragment_container));
    }
}
