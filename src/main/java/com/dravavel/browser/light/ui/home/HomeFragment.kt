package com.dravavel.browser.light.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.AdManager
import app.browser.glue.ToAppsOfCategoryDirections
import app.browser.glue.ToSiteSortDirections
import app.download.wallpaper.UiObserver
import app.guide.GuideChoices
import app.ui.extensions.createViewModelFactory
import app.ui.extensions.navigateToWebsiteEditor
import com.dravavel.browser.light.EventObserver
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.FragmentHomeBinding
import com.dravavel.browser.light.databinding.FragmentHomeBindingImpl
import com.dravavel.browser.light.ui.home.bean.HomeChoiceBean
import com.dravavel.browser.light.util.autoCleared
import com.dravavel.browser.light.util.onScrollIdle
import home.feed.HomeListRefresher
import home.feed.PlaceholderItem
import home.feed.SiteSectionItem
import kotlinx.coroutines.launch
import reward.RewardTarget

/**
 * The home feed: site sections with native ads between them. A locked section opens after a
 * rewarded ad, "see all" goes to the apps of its category and a site opens in the app view.
 */
class HomeFragment : Fragment() {

    val viewModel: HomeViewModel by viewModels { createViewModelFactory() }

    var adapter: HomeAdapter? = null

    var binding: FragmentHomeBinding by autoCleared()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        adapter = HomeAdapter(
            unlock = { key ->
                // The reward callback reads this key to know which section to unlock.
                RewardTarget.categoryKey = key
                if (!AdManager.getInstance().showRewardAd(PLACEMENT_REWARD, viewModel.adListener)) {
                    RewardTarget.categoryKey = null
                    Toast.makeText(requireContext().applicationContext, R.string.something_error_retry, Toast.LENGTH_SHORT).show()
                }
            },
            openCategory = { name, key -> findNavController().navigate(ToAppsOfCategoryDirections(name, key)) },
            openApp = { site -> findNavController().navigateToWebsiteEditor(requireActivity(), site) }
        )
        binding = FragmentHomeBindingImpl(null, inflater.inflate(R.layout.fragment_home, container, false)).apply {
            recyclerView.adapter = adapter
            recyclerView.onScrollIdle { onDataLoaded() }
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@HomeFragment.viewModel)
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) = inflater.inflate(R.menu.home_menu, menu)

    /** Sort opens the site sort screen over the sections as shown; onResume refreshes after it. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.item_sort) return super.onOptionsItemSelected(item)
        val sites = adapter?.homeItems.orEmpty().filterIsInstance<SiteSectionItem>()
            .mapNotNull { section -> section.siteSection.key?.let { HomeChoiceBean(section.siteSection.name, it) } }
        findNavController().navigate(ToSiteSortDirections(sites.toTypedArray()))
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadingFlagLive.observe(viewLifecycleOwner, UiObserver(this))
        // Raised while a section is still locked, so a rewarded ad is loaded for the next tap.
        viewModel.unlockEventLive.observe(viewLifecycleOwner, EventObserver {
            AdManager.getInstance().checkLoadAds(PLACEMENT_REWARD)
        })
    }

    override fun onResume() {
        super.onResume()
        // The site sort screen sets choiceState when its order differs from the one it was given.
        if (GuideChoices.choiceState) {
            GuideChoices.choiceState = false
            HomeListRefresher(viewModel).refresh()
        }
    }

    /** Fills each visible placeholder row with a native ad, if one is ready. */
    fun onDataLoaded() {
        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
        adapter?.homeItems?.forEachIndexed { index, item ->
            if (item === PlaceholderItem) viewLifecycleOwner.lifecycleScope.launch {
                reloadAdCoroutine(viewLifecycleOwner, layoutManager, index, requireContext(), PLACEMENT, this@HomeFragment)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    companion object {
        const val PLACEMENT = "banner_home_site"
        const val PLACEMENT_REWARD = "reward_see_all"
    }
}
