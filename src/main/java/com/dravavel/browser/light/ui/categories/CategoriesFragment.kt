/*
 * Shows the list of app categories and sends a tap either to that category's app list, when it is
 * unlocked, or to an alert dialog that offers a rewarded video, when it is locked. For a locked
 * category the tapped key is stored in RewardTarget.categoryKey, which the view model's ad
 * callback later reads to unlock it. The dialog's answer comes back as the "alert_dialog_request"
 * fragment result. On confirm the fragment asks AdManager to show the "reward_see_all" ad with the
 * view model's adListener; on cancel it clears the stored key.
 */
package com.dravavel.browser.light.ui.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import adapters.StatefulCategory
import app.ads.AdManager
import com.dravavel.browser.light.util.autoCleared
import app.browser.glue.ToAlertDialogDirections
import app.browser.glue.ToAppsOfCategoryDirections
import app.ui.extensions.createViewModelFactory
import analytics.MarketEvents
import network.NetworkUtils
import reward.RewardTarget
import com.dravavel.browser.light.EventObserver
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.CategoriesFragmentBinding

class CategoriesFragment : Fragment() {

    /**
     * Scoped to this fragment and built through createViewModelFactory, so the same instance
     * survives while the fragment stays in the back stack.
     */
    private val viewModel: CategoriesViewModel by viewModels { createViewModelFactory() }

    private var binding: CategoriesFragmentBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = CategoriesFragmentBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner

            categoriesAdapter = object : AppCategoriesAdapter() {
                override fun onCategoryClick(item: StatefulCategory) {
                    // The unlocked flag is set by CategoriesViewModel.unlockCategory after a
                    // reward, and the list is then reposted so this adapter redraws the row.
                    if (item.unlocked) {
                        findNavController().navigate(
                            ToAppsOfCategoryDirections(
                                item.category.name, item.category.key
                            )
                        )
                        MarketEvents.logEvent("category", item.category.name)
                    } else {
                        // This must be set before the dialog opens: the dialog's result listener
                        // below and the ad callback's onRewarded both act on whatever key is
                        // stored here.
                        RewardTarget.categoryKey = item.category.key
                        findNavController().navigate(
                            ToAlertDialogDirections(
                                getString(R.string.alert),
                                getString(R.string.watch_video_to_unlock),
                                getString(R.string.confirm),
                                getString(R.string.cancel)
                            )
                        )
                    }
                }
            }

            // Gives the layout's data binding access to the view model, whose categories LiveData
            // feeds the list.
            viewModel = this@CategoriesFragment.viewModel
            categoriesList.addItemDecoration(
                DividerItemDecoration(
                    requireContext(), DividerItemDecoration.VERTICAL
                )
            )
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        MarketEvents.logPageShow("category")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // rewardEvent is posted when an ad fails or closes while at least one category is still
        // locked, so the "reward_see_all" ad is checked again for the next unlock attempt.
        viewModel.rewardEvent.observe(viewLifecycleOwner, EventObserver {
            AdManager.getInstance().checkLoadAds("reward_see_all")
        })
        // A missing "alert_dialog_result" value counts as cancel.
        // DownloadIncreaseSpeedDialogFragment sets this same key and value name.
        setFragmentResultListener("alert_dialog_request") { _, result ->
            if (result.getBoolean("alert_dialog_result", false)) {
                // A false return means no ad was shown, and the toast text depends on the network:
                // with a connection the user sees a retry message, without one a connection error.
                if (!AdManager.getInstance().showRewardAd("reward_see_all", viewModel.adListener)) {
                    val applicationContext = requireContext().applicationContext
                    Toast.makeText(
                        applicationContext,
                        if (NetworkUtils.isNetworkAvailable(applicationContext)) R.string.something_error_retry else R.string.connection_error,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Returning here keeps RewardTarget.categoryKey set, so that adListener.onRewarded
                // can unlock the category; onAdFailed clears the key instead.
                return@setFragmentResultListener
            }
            // 取消时恢复状态
            RewardTarget.categoryKey = null
        }
    }
}
