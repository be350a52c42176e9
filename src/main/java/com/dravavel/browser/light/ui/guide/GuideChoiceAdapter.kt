/*
 * Renders guide category choices as square tiles whose sizes come from the screen width. Each tile
 * shows an icon, a name, and a background and check mark driven by the choice's isSelected flag.
 * Every bind hands click handling to a ChoiceClickListener that shares this adapter's
 * selectedChoices list, a refresh action on this adapter and the onSelectionChanged callback.
 */
package com.dravavel.browser.light.ui.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.guide.AdapterRefreshAction
import app.guide.ChoiceClickListener
import ads2.AdUtils
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.LayoutGuideChoiceItemBinding
import com.dravavel.browser.light.ui.guide.bean.GuideChoiceBean

class GuideChoiceAdapter(
    private val choices: ArrayList<GuideChoiceBean>,
    private val onSelectionChanged: (List<GuideChoiceBean>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One list handed to every click listener the adapter creates, so selections made on different
     * tiles collect in the same place.
     */
    private val selectedChoices = ArrayList<GuideChoiceBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutGuideChoiceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GuideChoiceViewHolder(binding, binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only GuideChoiceViewHolder; any other
        // holder type would throw ClassCastException here.
        holder as GuideChoiceViewHolder
        val choice = choices[position]
        holder.binding.ivCategoryChoice.setImageResource(choice.choiceRes)
        holder.binding.tvChoiceName.text = choice.choiceName
        // The background and the check icon are both set in either branch, so a recycled holder
        // never keeps the look of the choice it showed before.
        holder.binding.vChoiceBg.setBackgroundResource(
            if (choice.isSelected) R.drawable.bg_guide_choice_selected else R.drawable.bg_guide_choice_unselected
        )
        holder.binding.ivChoiceSelected.visibility = if (choice.isSelected) View.VISIBLE else View.GONE
        // A new listener is set on each bind because holders are reused for other positions and
        // the listener must carry the current choice.
        holder.binding.root.setOnClickListener(
            ChoiceClickListener(selectedChoices, choice, holder, AdapterRefreshAction(this), onSelectionChanged)
        )
    }

    override fun getItemCount(): Int = choices.size

    class GuideChoiceViewHolder(
        val binding: LayoutGuideChoiceItemBinding,
        view: View
    ) : RecyclerView.ViewHolder(view) {
        // Items are sized to fit three per row
        private val screenWidth = AdUtils.getScreenWidth(binding.root.context)
        /**
         * Worked example: if getScreenWidth gives 1080 and dpToPx(80f) gives 240, each tile is
         * (1080 - 240) / 3 = 280 px square, the category icon gets 140 and the check icon gets 140
         * minus dpToPx(10f).
         */
        private val containerWidth = ((screenWidth - AdUtils.dpToPx(80f)) / 3f).toInt()
        private val checkIconWidth = (containerWidth / 2.0f).toInt()
        private val iconWidthMax = checkIconWidth - AdUtils.dpToPx(10f)

        init {
            binding.flChoiceBg.layoutParams.width = containerWidth
            binding.flChoiceBg.layoutParams.height = containerWidth


            binding.ivCategoryChoice.layoutParams.width = checkIconWidth
            binding.ivCategoryChoice.layoutParams.height = checkIconWidth


            binding.ivChoiceSelected.layoutParams.width = iconWidthMax
            binding.ivChoiceSelected.layoutParams.height = iconWidthMax
        }

        companion object {
            const val VIEW_TYPE = 0
        }

    }
}
