/*
 * Data-binding adapters: "adapter" attaches a SitesAdapter to a RecyclerView, and "items" pushes
 * site lists into it.
 */
package adapters

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.maker.data.adapter.SitesAdapter
import com.syrovio.maker.data.model.Site

object SiteBindingAdapters {
    @JvmStatic
    @BindingAdapter("adapter")
    fun setAdapter(
        recyclerView: RecyclerView,
        adapter: SitesAdapter
    ) {
        recyclerView.adapter = adapter
    }

    @JvmStatic
    @BindingAdapter("items")
    @JvmName("setItems")
    fun setData(
        recycle: RecyclerView,
        items: List<Site>?
    ) {
        // Null items are ignored; the cast throws unless a SitesAdapter was set first.
        if (items != null) {
            (recycle.adapter as SitesAdapter).setSites(items)
        }
    }
}
