/*
 * Wraps a placeholder row for the home list. create inflates the binding against the parent
 * without attaching it, because RecyclerView adds the view itself.
 */
package com.dravavel.browser.light.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.ItemPlaceholderBinding

class PlaceholderViewHolder(binding: ItemPlaceholderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): PlaceholderViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemPlaceholderBinding.inflate(inflater, parent, false)
            return PlaceholderViewHolder(binding)
        }
    }
}
