/*
 * RecyclerView adapter over the categories list, which callers fill directly; each row binds the
 * category name and shows the unlock label only for locked entries, and subclasses supply
 * onCategoryClick.
 */
package com.dravavel.browser.light.ui.categories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import adapters.ClickHandler
import adapters.StatefulCategory
import com.dravavel.browser.light.R

/**
 * The category list: each row shows the name, and "Unlock" while the category is locked. A tap
 * goes to onCategoryClick, which the screen overrides.
 */
abstract class AppCategoriesAdapter : RecyclerView.Adapter<AppCategoriesAdapter.CategoryViewHolder>() {

    /**
     * Read on every count and bind; callers that change it must notify the adapter themselves,
     * since nothing here does.
     */
    val categories = ArrayList<StatefulCategory>()

    abstract fun onCategoryClick(item: StatefulCategory)

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
        val holder = CategoryViewHolder(view)
        // The listener is set once per created holder, not on each bind, so a recycled row keeps a
        // single listener.
        view.setOnClickListener(ClickHandler(this, holder))
        return holder
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = categories[position]
        holder.titleView.text = item.category.name
        // Example: unlocked = false shows the label, true hides it.
        holder.unlockView.isVisible = !item.unlocked
    }

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.titleTV)
        val unlockView: TextView = view.findViewById(R.id.unlockTV)
    }
}
