/*
 * A GridLayoutManager whose layout pass catches any Exception from the base layout, logs its
 * message (null becomes "null") and passes it to ShellHolder.dProvider's onError instead of
 * rethrowing.
 */
package com.zalreren.widget

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shell.ShellHolder

class MyGridLayoutManager protected constructor() : GridLayoutManager(null, 0) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            val msg = java.lang.String.valueOf(e.message)
            ShellHolder.dProvider.logEvent("MyGridLayoutManager", msg)
            ShellHolder.dProvider.onError(e)
        }
    }
}
