/*
 * Binds the splash page to its view model and routes two kinds of click back into it. The
 * constructor wraps six slots from mapBindings and builds two click listeners, which call
 * _internalCallbackOnClick with a source id; it then requests a full rebind. executeBindings shows
 * or hides the privacy text and accept button from showPrivacy, and shows or hides the content
 * layout from loading. On a full refresh it also attaches the listeners. The dirty bits are 0x1
 * for a showPrivacy change, 0x2 for a loading change, 0x4 for a new view model and 0x8 for a full
 * refresh. The two LiveData values are observed in local slots 0 and 1.
 */
package com.dravavel.browser.light.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dravavel.browser.light.R;
import com.dravavel.browser.light.ui.splash.SplashViewModel;

import callback.ItemClickListener;

import kotlin.Unit;

import app.country.CountryPermissionManager;

import app.browser.glue.ValueHolder;

import kotlin.jvm.internal.Intrinsics;

import app.util.SpUtils;

import prefs.AppPrefs;

import java.util.Objects;

public class SplashFragmentBindingImpl extends SplashFragmentBinding implements ItemClickListener.Listener {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts with all bits set, so the first rebind updates every view and sets both listeners.
     */
    public long dirtyFlags = -1L;
    @Nullable
    public final android.view.View.OnClickListener privacyListener;
    @Nullable
    public final android.view.View.OnClickListener simToggleListener;
    @NonNull
    public final LinearLayout contentLayout;

    static {
        // Only loadingPB is mapped by id, to slot 5. The constructor reads slot 0 as the root and
        // slots 1 to 4 as the logo, privacy text, accept button and content layout.
        viewIdMap.put(R.id.loadingPB, 5);
    }

    public SplashFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private SplashFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives the two observable slots used for showPrivacy and
        // loading.
        super(bindingComponent, root, 2, (ProgressBar) bindings[5], (TextView) bindings[2], (ImageView) bindings[1], (Button) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.contentLayout = (LinearLayout) bindings[4];
        contentLayout.setTag(null);
        titleView.setTag(null);
        logoView.setTag(null);
        actionButton.setTag(null);
        setRootTag(root);
        // The number given to each listener is the sourceId it passes back. So 2 runs the privacy
        // branch and 1 runs the logo-tap branch below. The listeners are attached to views only in
        // executeBindings.
        privacyListener = new ItemClickListener(this, 2);
        simToggleListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        boolean viewModelNotNull1 = false;
        switch (sourceId) {
            case 2: {

                // If the model is null, the click does nothing.
                SplashViewModel viewModel = this.viewModel;
                viewModelNotNull1 = (viewModel != null);
                if (viewModelNotNull1) {
                    Objects.requireNonNull(viewModel);
                    // Acceptance is written under privacy_policy_accepted before the prompt is
                    // hidden. dataLoadCompletedData then gets a new ValueHolder on every accepting
                    // tap, so each tap produces a distinct event object.
                    SpUtils.INSTANCE.putBoolean("privacy_policy_accepted", true);
                    viewModel.showPrivacyData.setValue(false);
                    viewModel.dataLoadCompletedData.setValue(new ValueHolder<>(Unit.INSTANCE));
                }
                return;
            }
            case 1: {

                SplashViewModel viewModel = this.viewModel;
                viewModelNotNull1 = (viewModel != null);
                if (viewModelNotNull1) {
                    // every fifth tap on the logo switches the SIM country between "in" and "us"
                    if (++viewModel.loadCount == 5) {

                        CountryPermissionManager countryPermissionManager = CountryPermissionManager.placeholder;
                        // Throws NullPointerException if no manager instance is available, before
                        // any preference is read.
                        Objects.requireNonNull(CountryPermissionManager.getInstance());

                        // Reads the stored code with a default. Any value other than exactly "in",
                        // including the default, takes the else branch and switches to "in".
                        String setSimCountryCode = AppPrefs.instance.getString("set_sim_code", "");
                        Intrinsics.checkNotNullExpressionValue(setSimCountryCode, "GlobalPreference.getInst\u2026tring(\"set_sim_code\", \"\")");

                        if (Intrinsics.areEqual("in", setSimCountryCode)) {
                            // Switching from "in" to "us" also sets ignore_ip_block to false,
                            // while the other branch sets it to true, so each toggle writes both
                            // settings.
                            CountryPermissionManager.getInstance().saveSimCountryCode("us");

                            Objects.requireNonNull(CountryPermissionManager.getInstance());
                            AppPrefs.instance.prefs.edit().putBoolean("ignore_ip_block", false).commit();

                            // A duration of 0 is Toast.LENGTH_SHORT.
                            Toast.makeText(viewModel.getApplication(), "us is selected", 0).show();
                        } else {

                            CountryPermissionManager.getInstance().saveSimCountryCode("in");

                            Objects.requireNonNull(CountryPermissionManager.getInstance());
                            AppPrefs.instance.prefs.edit().putBoolean("ignore_ip_block", true).commit();

                            Toast.makeText(viewModel.getApplication(), "in is selected", 0).show();
                        }
                        // Resetting after a switch starts the count over, so the next switch needs
                        // five more taps. Taps below five only raise the counter.
                        viewModel.loadCount = 0;
                    }
                }
                return;
            }
        }
    }


    @Override
    public void setViewModel(@Nullable SplashViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 is in both masks 0xd and 0xe, so a new model makes the next pass re-read
            // both LiveData values.
            dirtyFlags |= 0x4L;
        }
        // Id 4 matches the id that setVariable routes to this setter.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock lets a change that arrives mid-pass set bits for
            // the next rebind rather than be lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SplashViewModel viewModel = this.viewModel;

        int viewModelPrivacyTipsVisibility = 0;
        int viewModelLoadingVisibility = 0;

        // Mask 0xf matches any of the four input bits. 0xd narrows this to showPrivacy, model or
        // refresh, and 0xe to loading, model or refresh.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.privacyTipsVisible
                LiveData<Boolean> viewModelPrivacyTipsVisible = null;
                if (viewModel != null) {
                    viewModelPrivacyTipsVisible = viewModel.showPrivacy;
                }
                // Moves the slot-0 observer to the current showPrivacy, or clears it with null, so
                // later changes reach onFieldChange as local field 0.
                updateLiveDataRegistration(0, viewModelPrivacyTipsVisible);
                // A null model or an unset value counts as false, which hides the privacy text and
                // the button.
                boolean viewModelPrivacyTipsVisibleBoolean = ViewDataBinding.safeUnbox((viewModelPrivacyTipsVisible != null) ? viewModelPrivacyTipsVisible.getValue() : null);

                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelPrivacyTipsVisibleBoolean) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // For example, true gives 0 (VISIBLE) and false gives 8 (GONE).
                viewModelPrivacyTipsVisibility = viewModelPrivacyTipsVisibleBoolean ? 0 : 8;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // read viewModel.loading
                LiveData<Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.loading;
                }
                // Slot 1 observes loading the same way, and its changes come back as local field
                // 1.
                updateLiveDataRegistration(1, viewModelLoading);
                boolean viewModelLoadingBoolean = ViewDataBinding.safeUnbox((viewModelLoading != null) ? viewModelLoading.getValue() : null);

                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelLoadingBoolean) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // The content layout is visible while loading is true and gone otherwise.
                viewModelLoadingVisibility = viewModelLoadingBoolean ? 0 : 8;
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {
            // This is written only when a loading-related bit is set, so a showPrivacy change
            // leaves the content layout alone.
            contentLayout.setVisibility(viewModelLoadingVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.titleView.setVisibility(viewModelPrivacyTipsVisibility);
            this.actionButton.setVisibility(viewModelPrivacyTipsVisibility);
        }
        // The listeners are attached only on a full refresh, which both the initial all-bits value
        // and invalidateAll provide. The same final listener objects are reused on each such pass.
        if ((dirtyFlags & 0x8L) != 0) {
            logoView.setOnClickListener(simToggleListener);
            actionButton.setOnClickListener(privacyListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 0x8, which every mask includes, so one full pass updates all
            // views and reattaches the listeners.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the registration slots: 0 is showPrivacy and 1 is loading.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPrivacyTipsVisible((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 4 is accepted; other ids return false.
        if (4 == variableId) {
            setViewModel((SplashViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onChangeViewModelPrivacyTipsVisible(LiveData<Boolean> viewModelPrivacyTipsVisible, int fieldId) {
        // Only field id 0 sets 0x1 and returns true, which lets the library schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoading(LiveData<Boolean> viewModelLoading, int fieldId) {
        // Handles loading the same way, using bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
