/*
 * One news category page: onCreate copies the category argument into the view model, onCreateView
 * wires a FeedAdapter, pull-to-refresh and load-more into the binding, and onViewCreated observes
 * loading and refreshes only when no feed list exists yet. onDataLoaded runs on scroll idle and
 * walks the placeholder rows.
 */
package com.dravavel.browser.light.ui.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.FeedNewsLoadCoroutine
import app.core.FeedNewsRefreshCoroutine
import app.core.PlaceholderItem
import app.download.wallpaper.UiObserver
import app.ui.extensions.createViewModelFactory
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.FragmentFeedBinding
import com.dravavel.browser.light.util.autoCleared
import com.dravavel.browser.light.util.onScrollIdle
import kotlinx.coroutines.launch

/**
 * One news category page: the articles of the "category" argument, pulled to refresh and loaded
 * page by page, with banner ads put into the placeholder rows once a load ends.
 */
class FeedNewsFragment : Fragment() {

    val viewModel: FeedViewModel by viewModels { createViewModelFactory() }
    /**
     * Another name for viewModel; it returns the same instance.
     */
    val newsViewModel get() = viewModel

    var adapter: FeedAdapter? = null

    private var binding by autoCleared<FragmentFeedBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done before any view exists, so the first refresh already sees the category; without the
        // argument the view model keeps its own value.
        arguments?.getString("category")?.let { viewModel.category = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feed, container, false)
        adapter = FeedAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.onScrollIdle { onDataLoaded() }
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // Each gesture hands the fragment and the refresh layout to a new FeedNewsRefreshCoroutine
        // or FeedNewsLoadCoroutine.
        binding.refreshLayout.setOnRefreshListener { FeedNewsRefreshCoroutine(this, it).run() }
        binding.refreshLayout.setOnLoadMoreListener { FeedNewsLoadCoroutine(this, it).run() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loading.observe(viewLifecycleOwner, UiObserver(this))
        // The view model outlives the view, so after the view is re-created an existing list is
        // kept and no refresh is made.
        if (viewModel.feedList == null) viewModel.refresh()
    }

    /** Fills each visible placeholder row with a banner, if one is ready. */
    fun onDataLoaded() {
        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
        // Rows are compared by identity with PlaceholderItem; each match starts its own coroutine
        // in the view's scope, which is cancelled when the view is destroyed.
        adapter?.items?.forEachIndexed { index, item ->
            if (item === PlaceholderItem) viewLifecycleOwner.lifecycleScope.launch {
                AdReloadCoroutine(viewLifecycleOwner, layoutManager, index, requireContext(), PLACEMENT, this@FeedNewsFragment)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    companion object {
        const val PLACEMENT = "banner_home_news"
    }
}
