/*
 * Binds one filter chip. The label is chosen by the filter's tag, the background shows whether the
 * chip is selected, and a cancel icon appears only for filters marked as deletable. Both click
 * handlers report only the tag, so the receiver decides what happens to that filter. create
 * inflates the chip layout and passes both callbacks to the holder.
 */
package ru.privitro.wrs.manualTasks.tasks.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.model.FilterUI
import ru.privitro.wrs.core.model.TagFilters
import ru.privitro.wrs.lib.databinding.ItemFilterTextChipBinding

/**
 * ViewHolder, отвечающий за отображение чипов с выбранным фильтром.
 */
class FilterTextViewHolder(
    private val binding: ItemFilterTextChipBinding,
    private val onClick: (TagFilters) -> Unit,
    private val onClickDeleted: (TagFilters) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(model: FilterUI) {
        // Known tags get a fixed localized label. The two date tags append model.name to their
        // prefix, and any other tag shows model.name unchanged.
        binding.tvFilter.text = when (model.tag) {
            TagFilters.GROUP_TAG -> binding.root.context.getString(R.string.fpa_grouped)
            TagFilters.DEADLINE_DATE_TAG -> binding.root.context.getString(R.string.fpa_deadline) + model.name
            TagFilters.CREATE_DATE_TAG -> binding.root.context.getString(R.string.fpa_new_task_date) + model.name
            TagFilters.MY_RESPONSIBILITY_TAG -> binding.root.context.getString(R.string.fpa_only_my_object)
            TagFilters.URGENT_TAG -> binding.root.context.getString(R.string.fpa_urgency)
            TagFilters.OVERDUE_TAG -> binding.root.context.getString(R.string.fpa_tag_missed)
            TagFilters.FINISH_TAG -> binding.root.context.getString(R.string.fpa_visible_closed_task)
            else -> model.name
        }
        // Listeners are set on each bind, so a recycled chip reports the tag of the model it now
        // shows.
        binding.tvFilter.setOnClickListener { onClick(model.tag) }
        binding.card.setBackgroundColor(
            ContextCompat.getColor(
                binding.root.context,
                R.color.white
            )
        )
        // View.GONE takes the icon out of the layout, not just out of sight, so chips without a
        // delete icon are narrower.
        binding.ibCansel.visibility = if (model.isDeletedFilter) View.VISIBLE else View.GONE
        binding.ibCansel.setOnClickListener { onClickDeleted(model.tag) }
        applyColors(model.isSelected, binding.card)
    }

    /**
     * Selected chips get the light grey background and others get white. This is called last in
     * bind, so its color is the one that stays.
     */
    private fun applyColors(isSelected: Boolean, layout: ConstraintLayout) {
        if (isSelected) {
            layout.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.aa_select_light_grey
                )
            )
        } else {
            layout.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.white
                )
            )
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            onClick: (TagFilters) -> Unit,
            onClickDeleted: (TagFilters) -> Unit,
        ): FilterTextViewHolder {
            val binding =
                ItemFilterTextChipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FilterTextViewHolder(binding, onClick, onClickDeleted)
        }
    }
}
