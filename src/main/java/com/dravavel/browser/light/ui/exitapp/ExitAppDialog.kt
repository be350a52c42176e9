/*
 * A bottom-sheet dialog that binds ExitAppViewModel to its layout, shows a banner ad and finishes
 * the host activity when the view model's exit event fires. onCreateView creates the binding that
 * onResume and onViewCreated later read. onResume requests the ad. onViewCreated connects
 * exitEvent, through EventObserver, to finishing the activity.
 */
package com.dravavel.browser.light.ui.exitapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ads.AdManager
import ads2.AdHelper
import com.dravavel.browser.light.EventObserver
import com.dravavel.browser.light.databinding.ExitAppDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import callback.ExitAdCallback

class ExitAppDialog : BottomSheetDialogFragment() {

    private var binding by AdHelper.createAutoClearedValue<ExitAppDialogBinding>(this)

    private val viewModel by viewModels<ExitAppViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ExitAppDialogBinding.inflate(inflater, group, false)

        // Data binding needs a lifecycle owner before LiveData in the layout's expressions can
        // refresh the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        val adContainer = binding.adLayout
        // Once the container holds any child view, later resumes skip the request, so returning to
        // the dialog does not load a second banner.
        if (adContainer.childCount <= 0) {
            var loadingLayout = binding.loadingLayout
            loadingLayout.visibility = View.VISIBLE
            var adManager = AdManager.getInstance()
            adManager.loadBanner(viewLifecycleOwner.lifecycle, adContainer, "banner_exit_app",
                ExitAdCallback(this))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.exitEvent.observe(viewLifecycleOwner, EventObserver {
            requireActivity().finish()
        })
    }
}
