/*
 * Shows the category choices as a reorderable list of titles and takes drag moves from the
 * touch-helper callback. Each row's click goes through ClickListener with this adapter and the
 * holder. onMoved edits the passed-in categories list in place, so after dragging, that same list
 * object holds the new order.
 */
package com.dravavel.browser.light.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravavel.browser.light.R
import com.dravavel.browser.light.ui.home.bean.HomeChoiceBean
import com.dravavel.browser.light.ui.home.drag.ItemTouchHelperCallBack
import app.media.util.ClickListener

open class SiteSortAdapter(val categories: ArrayList<HomeChoiceBean>

) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ItemTouchHelperCallBack.OnItemMoveListener {



    override fun getItemCount(): Int = categories.size


    class SiteSortViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.titleTV)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The unchecked cast relies on onCreateViewHolder making only this holder type; any other
        // holder throws ClassCastException.
        holder as SiteSortViewHolder
        val site = categories[position]
        holder.titleView.text = site.choiceName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_site_sort, parent, false)
        val holder = SiteSortViewHolder(view ).also {
            it.itemView.setOnClickListener(ClickListener(this, it))
        }
        return holder
    }



    /**
     * The adapter is notified before the list is reordered. In both directions the dragged item
     * moves to the target position. For example, dragged 3 and target 1 turn [a,b,c,d] into
     * [a,d,b,c].
     */
    override fun onMoved(dragged: Int, target: Int) {
        notifyItemMoved(dragged, target)
        val site = this.categories.removeAt(dragged)
        this.categories.add(target, site)
    }

    /**
     * Swipes leave the list and the rows unchanged.
     */
    override fun onItemSwiped(position: Int) {
    }
}
