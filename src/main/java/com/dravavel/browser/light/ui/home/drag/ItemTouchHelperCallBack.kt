/*
 * Turns RecyclerView drag gestures into listener calls: ItemTouchHelper asks getMovementFlags
 * which moves are allowed, then reports each drag step to onMove, which passes both adapter
 * positions to the optional listener.
 */
package com.dravavel.browser.light.ui.home.drag

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ItemTouchHelperCallBack : ItemTouchHelper.Callback() {

    var listener: OnItemMoveListener? = null

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Only vertical dragging is enabled; no swipe directions are set, so onSwiped should not
        // fire.
        return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP or ItemTouchHelper.DOWN)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        dragged: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        listener?.onMoved(dragged.absoluteAdapterPosition, target.absoluteAdapterPosition)
        // The move is reported as accepted even when no listener is set.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        listener?.onItemSwiped(viewHolder.absoluteAdapterPosition)
    }


    interface OnItemMoveListener {
        fun onMoved(fromPosition: Int, toPosition: Int)

        fun onItemSwiped(position: Int)
    }
}
