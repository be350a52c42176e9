/*
 * Shows the media items of one detail screen in a ViewPager2 and splices extra banner entries into
 * the list as the user pages through it. The view model's itemsData carries the item list, the
 * page to show and the indexes to announce. Its observer hands these to MediaDetailAdapter and
 * moves the pager. Each page selection runs a planner that uses the state kept in
 * scrollAdvertHelper to pick at most one slot beside the current item; it then posts the enlarged
 * list back through ListUpdatePoster into the same observer. mediaDetailAdapter is only assigned
 * in initView, so initView must run before itemsData emits or updateUiState is called.
 */
package com.zalreren

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import bean.BaseMediaItemType
import app.model.value.NamedValue
import app.model.value.Value
import app.model.value.ZeroValue
import com.zalreren.base.BaseFragment
import com.zalreren.databinding.FragmentMediaDetailBinding
import java.io.Closeable
import kotlinx.coroutines.cancel
import listener.BackClickListener
import listener.WallpaperClickListener
import preview.PreviewBannerHolder
import provider.ProviderHolder
import ads2.AdUtils
import preview.wallpaper.BarVisibilityAction
import preview.wallpaper.MediaSourceResultHandler
import wallpaper.PreviewSourceHolder

class MediaDetailFragment : BaseFragment<MediaDetailViewModel, FragmentMediaDetailBinding>() {

    /**
     * Index of the page the fragment treats as shown; the observer, the page callback, adapter
     * clicks and the scroll-next event all write it.
     */
    private var currentPosition = DEFAULT_INDEX

    /**
     * Holds the state that persists across page selections: slot count, marked indexes, last
     * position, scroll direction, timestamp, queued entries and the view map that onDestroyView
     * closes.
     */
    private val scrollAdvertHelper = PreviewBannerHolder()

    private lateinit var mediaDetailAdapter: MediaDetailAdapter

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Picks a level from the type of the item at currentPosition and hands it to
         * BarVisibilityAction. An empty list or an out-of-range position does nothing.
         */
        private fun updateUiState(fragment: MediaDetailFragment) {
            val viewModel = fragment.viewModel
            val scrollAdvertHelper: PreviewBannerHolder = fragment.scrollAdvertHelper
            val list = fragment.mediaDetailAdapter.items
            val currentPosition: Int = fragment.currentPosition
            val action = BarVisibilityAction(fragment)
            if (list.isNotEmpty() && currentPosition >= 0 && currentPosition < list.size) {
                // NamedValue is tested first, so an entry made by TextItemFactory always gets
                // levelHigh. Other types fall through to levelMedium, a ZeroValue gets the literal
                // 4, and any other BaseMediaItemType gets levelLow.
                val level = if (list[currentPosition] is NamedValue) {
                    scrollAdvertHelper.levelHigh
                } else if (list[currentPosition] !is BaseMediaItemType) {
                    scrollAdvertHelper.levelMedium
                } else {
                    if ((list[currentPosition] as BaseMediaItemType) is ZeroValue) {
                        4
                    } else {
                        scrollAdvertHelper.levelLow
                    }
                }
                action(level)
            }
        }
    }

    override fun layoutId(): Int {
        return com.dravavel.browser.light.R.layout.fragment_media_detail
    }

    /**
     * Wires the list observer, loads the items for the configured entry, follows scroll-next
     * events and loads the top banner.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onDataReady() {
        val viewModel = viewModel
        // The payload nests as ((scrollState, newPosition), ((insertIndexes, removeIndexes),
        // items)). ListUpdatePoster builds it, for example (1, 4) with ([0, -1], []) and the new
        // list.
        viewModel.itemsData.observe(this) { data ->
            val scrollState: Int = data.first.first
            val newItems = data.second.second
            val newPosition: Int = data.first.second
            mediaDetailAdapter.items = newItems
            // State 1 sends one notify per listed index. The -1 placeholders from the planner fail
            // the range check and are dropped. The check uses the new list's size, so an index
            // that appends at the old end is still accepted.
            if (scrollState == 1) {
                val notifyInsertList: Array<Int> = data.second.first.first
                for (position in notifyInsertList) {
                    if (position >= 0 && position < mediaDetailAdapter.items.size) {
                        mediaDetailAdapter.notifyItemInserted(position)
                    }
                }
                val notifyRemoveList: Array<Int> = data.second.first.second
                for (position in notifyRemoveList) {
                    if (position >= 0 && position < mediaDetailAdapter.items.size) {
                        mediaDetailAdapter.notifyItemRemoved(position)
                    }
                }
            }
            // States 0 and 2 rebind everything, so their index arrays are ignored.
            if (scrollState == 0 || scrollState == 2) {
                mediaDetailAdapter.notifyDataSetChanged()
            }
            // The jump is not animated so the view stays on the same item after it shifts. The
            // onPageSelected this triggers updates currentPosition as well.
            if (newPosition != currentPosition) {
                binding.vpMediaDetail.setCurrentItem(newPosition, false)
            }
            ProviderHolder.dProvider.logEvent(
                this@MediaDetailFragment.simpleName,
                "observeDataChange scrollState[$scrollState] mCurrentPosition[$currentPosition] newPosition[$newPosition]"
            )
            // Assigned after the log so that the message shows the old position next to the new
            // one.
            currentPosition = newPosition
            updateUiState(this)
        }

        // Shared exit for a missing entry; it is also given to MediaSourceResultHandler.
        val dealMediaDisplay: () -> Unit = {
            requireActivity().finish()
        }
        // currentItem is stored before the null check, so a null entry is recorded too and the
        // activity then finishes.
        val currentMedia = ProviderHolder.dProvider.getConfig()
        this.viewModel.currentItem = currentMedia
        if (currentMedia == null) {
            dealMediaDisplay()
        } else {
            val result = MediaSourceResultHandler(dealMediaDisplay, this.viewModel)
            ProviderHolder.dProvider.loadItems(result)
        }

        // Advances one page with animation unless the view model's list is empty or the last page
        // is already shown. For example, with 5 items and currentPosition 4, nothing happens.
        val onScrollNextIfHave = { isVideoCompleted: Boolean ->
            val data = this.viewModel.itemsData.getValue()
            val listSize = data?.second?.second?.size ?: 0
            if (listSize > 0 && currentPosition < listSize - 1) {
                // The pre-increment updates currentPosition before the pager moves, so the list of
                // a later onPageSelected already agrees with it.
                binding.vpMediaDetail.setCurrentItem(++currentPosition, true)
                updateUiState(this)
            }
            Unit
        }
        val observer = Observer<Boolean> { onScrollNextIfHave(it) }
        // The observer is kept in PreviewSourceHolder and also registered against this fragment's
        // lifecycle.
        PreviewSourceHolder.scrollNextObserver = observer
        PreviewSourceHolder.scrollNextEvent.observe(this, observer)

        val lifecycle = this.lifecycle
        val cacheView: FrameLayout = binding.flAdContainer
        ProviderHolder.adProvider.loadBanner(lifecycle, cacheView, "top_item_banner")
    }

    /**
     * Sizes the top bar from the system status bar height plus the theme's action bar height, then
     * wires the adapter, the page-selection planner and the click listeners.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val context = ProviderHolder.dProvider.application
        // The status bar height is looked up by name from the platform's dimen resources.
        val sbHeightId =
            context.resources.getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
            )
        val sbHeight = context.resources.getDimensionPixelSize(sbHeightId)
        // Uses actionBarSize from the theme, converted to pixels for this display. If the
        // attribute does not resolve, 56dp is used.
        val actionBarHeight = kotlin.run {
            val actionBarStyle = TypedValue()
            if (context.theme.resolveAttribute(
                    android.R.attr.actionBarSize, actionBarStyle, true
                )
            ) {
                TypedValue.complexToDimensionPixelSize(
                    actionBarStyle.data,
                    context.resources.displayMetrics
                )
            } else {
                AdUtils.dpToPx(56.0f)
            }
        }
        // For example, a 72px status bar and a 147px action bar give a container 219px tall, of
        // which the status bar placeholder fills the top 72px.
        binding.llBarContainer.layoutParams.height = actionBarHeight + sbHeight
        binding.flActionBarContainer.layoutParams.height = actionBarHeight
        binding.viewStatusBarPlaceholder.layoutParams.height = sbHeight

        // 适配器
        mediaDetailAdapter = MediaDetailAdapter(
            requireActivity(),
            ArrayList(),
            scrollAdvertHelper,
            { position ->
                binding.vpMediaDetail.setCurrentItem(position, true)
                // Set after the call so currentPosition follows the click even if no page-change
                // event is delivered.
                currentPosition = position
                updateUiState(this@MediaDetailFragment)
            },
            IgnoreIndexCallback
        )
        // 适配器设置至ViewPager2
        binding.vpMediaDetail.adapter = mediaDetailAdapter

        binding.vpMediaDetail.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Each selection refreshes the bar level and then plans at most one inserted entry
            // beside the new page.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                ProviderHolder.dProvider.logEvent(
                    simpleName,
                    "MediaDetailFragment onPageSelected position=$position"
                )
                currentPosition = position
                updateUiState(this@MediaDetailFragment)
                with(scrollAdvertHelper) {
                    // oldList is the list that the marked indexes refer to, and realList is what
                    // the pager shows now. outList is pendingItems, filled from items only when it
                    // is empty, and the new entry goes into it.
                    val oldList = this@MediaDetailFragment.viewModel.loadedItems
                    val model = this@MediaDetailFragment.viewModel
                    val outList: MutableList<Value> = model.pendingItems.apply {
                        if (isEmpty()) {
                            addAll(model.items)
                        }
                    }
                    val realList: List<Value> = this@MediaDetailFragment.viewModel.items
                    val createEvalItem: (String) -> Value = TextItemFactory
                    val onListChange: (MutableList<Value>, Int, Array<Int>) -> Unit = ListUpdatePoster(this@MediaDetailFragment)

                    // count is the spacing between marked slots. It is read once from getPriority,
                    // with 3 used when that value is 0 or below, and stays positive afterwards.
                    if (count <= 0) {
                        val borderValue = ProviderHolder.adProvider.getPriority()
                        count = if (borderValue <= 0)
                            3
                        else
                            borderValue
                    }

                    // Both early returns leave lastPosition unchanged, so the next selection is
                    // compared with the older page.
                    if (position < 0 || position >= realList.size) {
                        return@with
                    }
                    if (lastPosition == position) {
                        return@with
                    }

                    // 0 means the first selection, 1 means moving to a higher index and 2 means
                    // moving back.
                    val newOrient: Int = lastPosition.run {
                        if (this < 0) {
                            0
                        } else {
                            if (this < position) {
                                1
                            } else {
                                2
                            }
                        }
                    }
                    // 500ms 内由左滑转为右滑时跳过插入
                    if (System.currentTimeMillis() - timestamp < 500 && state == 2 && newOrient == 1) {
                        // The direction is recorded, but the timestamp is not refreshed on this
                        // path, so the 500ms window is still measured from the last selection that
                        // went through.
                        state = newOrient
                        return@with
                    }
                    // 记录时间戳和滚动方向
                    timestamp = System.currentTimeMillis()
                    state = newOrient

                    // rangeHelper anchors the marks to the first page selected. A value below zero
                    // means no page has been selected yet, so the preview banner is also preloaded
                    // just once.
                    if (rangeHelper < 0) {
                        ProviderHolder.adProvider.preload("preview_page_banner")
                        rangeHelper = position
                    }

                    // The marks are built once, from the anchor outward in steps of count, and
                    // only if oldList has at least count items.
                    if (indexes.isEmpty() && rangeHelper >= 0 && oldList.isNotEmpty() && oldList.size >= count && rangeHelper in 0 until oldList.size) {
                        var beginIndex = rangeHelper - 1
                        indexes.add(beginIndex)
                        // The downward walk may reach -1 but not below it. Anchor 4 with count 2
                        // gives marks 3, 1 and -1, and the -1 later allows an insert at index 0.
                        while (beginIndex - count >= -1 && beginIndex - count < rangeHelper) {
                            beginIndex -= count
                            indexes.add(beginIndex)
                        }
                        beginIndex = rangeHelper - 1
                        // For example, anchor 5, count 3 and 12 old items give 4, 1, 7 and 10,
                        // which are sorted to [1, 4, 7, 10]. A mark means the entry goes right
                        // after that old item.
                        while (beginIndex + count >= rangeHelper && beginIndex + count < oldList.size) {
                            beginIndex += count
                            indexes.add(beginIndex)
                        }
                        if (indexes.size > 1) {
                            indexes.sort()
                        }
                        ProviderHolder.dProvider.logEvent(
                            TAG,
                            "initOriginalAdvertItemIndexList [$indexes]"
                        )
                    }

                    // Produces a pair of (left, right) indexes in realList, where -1 means no
                    // insert on that side. Forward moves can only fill right and backward moves
                    // can only fill left.
                    val insertIndex = if (indexes.isEmpty()) {
                        -1 to -1
                    } else if (position < 0 || position >= realList.size) {
                        -1 to -1
                    } else {
                        val hitItem = realList.get(position)
                        when (hitItem) {
                            is NamedValue -> {
                                // On an inserted entry, the planner steers from the next item.
                                // Moving back from such an entry never inserts.
                                when (newOrient) {
                                    0, 1 -> {
                                        val nextPos = position + 1
                                        if (nextPos < 0 || nextPos >= realList.size) {
                                            -1 to -1
                                        } else {
                                            val index = oldList.indexOf(realList[nextPos])
                                            if (index < 0) {
                                                -1 to -1
                                            } else {
                                                // This finds the first mark at or after the old
                                                // index; -1 stands for none.
                                                val advertIndex = (index until oldList.size)
                                                    .firstOrNull { indexes.contains(it) } ?: -1
                                                if (advertIndex < 0) {
                                                    -1 to -1
                                                } else {
                                                    val newIndex = realList.indexOf(oldList[advertIndex])
                                                    if (newIndex < 0) {
                                                        -1 to -1
                                                    } else {
                                                        // The slot goes right after the marked item, and it
                                                        // is skipped if an inserted entry already sits
                                                        // there.
                                                        val newHitIndex = newIndex + 1
                                                        if (newHitIndex >= 0 && newHitIndex < realList.size && realList[newHitIndex] is NamedValue) {
                                                            -1 to -1
                                                        } else {
                                                            -1 to newHitIndex
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    2 -> {
                                        val prevPos = position - 1
                                        if (prevPos < 0 || prevPos >= realList.size) {
                                            -1 to -1
                                        } else {
                                            -1 to -1
                                        }
                                    }

                                    else -> {
                                        -1 to -1
                                    }
                                }
                            }

                            else -> {
                                when (newOrient) {
                                    0, 1 -> {
                                        // For example, with marks [1, 4, 7, 10], an unchanged list
                                        // and a forward move to 2, the next mark is 4, so right
                                        // becomes 5 unless item 5 is already a NamedValue.
                                        val index = oldList.indexOf(hitItem)
                                        if (index < 0) {
                                            -1 to -1
                                        } else if (!indexes.contains(index)) {
                                            val advertIndex = (index until oldList.size)
                                                .firstOrNull { indexes.contains(it) } ?: -1
                                            if (advertIndex < 0 || advertIndex >= oldList.size) {
                                                -1 to -1
                                            } else {
                                                val newIndex = realList.indexOf(oldList[advertIndex])
                                                if (newIndex < 0) {
                                                    -1 to -1
                                                } else {
                                                    val newHitIndex = newIndex + 1
                                                    if (newHitIndex < 0 || newHitIndex >= realList.size) {
                                                        // 尝试右插
                                                        -1 to newHitIndex
                                                    } else if (realList[newHitIndex] is NamedValue) {
                                                        -1 to -1
                                                    } else {
                                                        -1 to newHitIndex // 尝试右插
                                                    }
                                                }
                                            }
                                        } else {
                                            // The current item is itself marked, so the slot
                                            // follows it. On the last page, right equals the size,
                                            // which later means an append. The first selection
                                            // (orient 0) never inserts here.
                                            val newHitIndex = position + 1
                                            if (newHitIndex < 0 || newHitIndex >= realList.size) {
                                                -1 to newHitIndex // 尝试右插
                                            } else if (realList[newHitIndex] is NamedValue) {
                                                -1 to -1
                                            } else if (newOrient == 0) {
                                                -1 to -1
                                            } else {
                                                -1 to newHitIndex // 尝试右插
                                            }
                                        }
                                    }

                                    2 -> {
                                        val index = oldList.indexOf(hitItem)
                                        if (index < 0) {
                                            -1 to -1
                                        } else if (!indexes.contains(index)) {
                                            // The search goes down to -1, so a stored -1 mark can
                                            // match. -2 stands for no mark at all.
                                            val advertIndex = (index downTo -1)
                                                .firstOrNull { indexes.contains(it) } ?: -2
                                            if (advertIndex == -2) {
                                                -1 to -1
                                            } else if (advertIndex == -1) {
                                                // A -1 mark puts the entry at the front of the list,
                                                // unless the list already starts with an inserted
                                                // entry.
                                                if (realList.first() is NamedValue) {
                                                    -1 to -1
                                                } else {
                                                    0 to -1
                                                }
                                            } else {
                                                val newIndex = realList.indexOf(oldList[advertIndex])
                                                if (newIndex < 0) {
                                                    -1 to -1
                                                } else {
                                                    val newHitIndex = newIndex + 1
                                                    if (newHitIndex < 0 || newHitIndex >= realList.size) {
                                                        -1 to -1
                                                    } else if (realList[newHitIndex] is NamedValue) {
                                                        -1 to -1
                                                    } else {
                                                        // 尝试左插
                                                        newHitIndex to -1
                                                    }
                                                }
                                            }
                                        } else {
                                            -1 to -1
                                        }
                                    }

                                    else -> {
                                        -1 to -1
                                    }
                                }
                            }
                        }
                    }

                    val (left, right) = insertIndex

                    var rightAddOk = false
                    // A right index equal to the list size passes this check and is appended to
                    // the list.
                    if (newOrient != 2 && (right in 0 until realList.size || right > 0)) {
                        // A queued Value is used first. Otherwise previewBanner is stored in
                        // viewMap under its hash code and wrapped as a NamedValue whose text is
                        // that key. With neither, nothing is inserted.
                        val newAddItem: Value? = (if (queue.isNotEmpty()) {
                            queue.removeFirst()
                        } else {
                            null
                        }) as? Value ?: previewBanner?.let {
                            val key = it.hashCode().toString()
                            viewMap[key] = it
                            createEvalItem(key)
                        }

                        if (newAddItem != null) {
                            if (right >= 0 && right < realList.size) {
                                outList.add(right, newAddItem)
                                rightAddOk = true
                            } else if (right > 0) {
                                outList.add(newAddItem)
                                rightAddOk = true
                            }
                            ProviderHolder.dProvider.logEvent(
                                TAG,
                                "resultList.add scrollOrientState[$newOrient] currentPos[$position]rightInsertIndex[$right] rightAddOk[$rightAddOk]"
                            )
                        }
                    }

                    var leftAddOk = false
                    // A left insert needs a backward move and an index within the list; it never
                    // appends.
                    if (newOrient == 2 && (left >= 0 && left < realList.size)) {
                        val newAddItem: Value? = (if (queue.isNotEmpty()) {
                            queue.removeFirst()
                        } else {
                            null
                        }) as? Value ?: previewBanner?.let {
                            val key = it.hashCode().toString()
                            viewMap[key] = it
                            createEvalItem(key)
                        }
                        if (newAddItem != null) {
                            if (left >= 0 && left < realList.size) {
                                outList.add(left, newAddItem)
                                leftAddOk = true
                            }
                            ProviderHolder.dProvider.logEvent(
                                TAG,
                                "resultList.add scrollOrientState[$newOrient] currentPos[$position]leftInsertIndex[$left] leftAddOk[$leftAddOk]"
                            )
                        }
                    }

                    if (leftAddOk || rightAddOk) {
                        // After a left insert at or before the page, the current item's index
                        // grows by one. For example, page 3 with left 0 becomes 4, and the
                        // observer jumps there.
                        val shouldNotifyMinIndex = outList.indexOf(realList[position])
                        onListChange(
                            outList,
                            shouldNotifyMinIndex,
                            arrayOf(left, right)
                        )
                    }
                    // Only runs once planning is complete, so an early return keeps the earlier
                    // lastPosition.
                    lastPosition = position
                }
            }
        })

        binding.ivBack.setOnClickListener(BackClickListener(this))
        binding.llWallpaper.setOnClickListener(WallpaperClickListener(this))
    }

    /**
     * Tears down the planner's state: it cancels cacheHolder's scope, clears the marks and the
     * queue, and closes any Closeable values in viewMap. Any exception is caught, and the steps
     * after the failing one do not run.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        with(scrollAdvertHelper) {
            try {
                cacheHolder.value.cancel()
                indexes.clear()
                queue.clear()
                viewMap.forEach { entry ->
                    when (val value = entry.value) {
                        is Closeable -> {
                            value.close()
                        }
                    }
                }
                viewMap.clear()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Callback that ignores its index; it fills the adapter's last parameter.
     */
    object IgnoreIndexCallback : Function1<Int, Unit> {
        override fun invoke(p1: Int) {
        }
    }

    /**
     * Wraps a viewMap key in a NamedValue, which makes the planner and updateUiState treat it as
     * an inserted entry.
     */
    object TextItemFactory : Function1<String, Value> {
        override fun invoke(p1: String): Value {
            return NamedValue(p1)
        }
    }

    /**
     * Sends a planned list back through itemsData with scrollState 1. The new position is min, the
     * inserts are the (left, right) pair and the removal list is empty.
     */
    class ListUpdatePoster(private val mediaDetailFragment: MediaDetailFragment) :
        Function3<MutableList<Value>, Int, Array<Int>, Unit> {
        override fun invoke(result: MutableList<Value>, min: Int, notifyIndex: Array<Int>) {
            mediaDetailFragment.run {
                // postValue hands the value to observers on the main thread. If several posts
                // arrive before it is dispatched, only the last one is delivered.
                this.viewModel.itemsData.postValue(1 to min to (notifyIndex to arrayOf<Int>() to result))
            }
        }
    }
}
