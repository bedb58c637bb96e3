/*
 * Shows one application-status filter row with a checkbox, a name and a colored indicator. Tapping
 * the row flips the checkbox, and only that change listener calls the callback, so both kinds of
 * tap take one path.
 */
package ru.privitro.wrs.documentapplications.ui.application_filter.viewholders

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.documentapplications.databinding.VhItemFilterStatusBinding
import ru.privitro.wrs.documentapplications.domain.models.FilterApplicationStatus
import ru.privitro.wrs.documentapplications.util.getIndicatorColorForStatus

class StatusViewHolder(
    private val binding: VhItemFilterStatusBinding,
    private val onStatusItemClicked: (FilterApplicationStatus) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FilterApplicationStatus) = with(binding) {
        root.setOnClickListener {
            statusCheck.isChecked = !statusCheck.isChecked
        }
        statusIndicator.statusIndicator.apply {
            // The tint comes from the context's color for the item's category and is reapplied on
            // every bind, so a recycled row never keeps an earlier status's color.
            val indicatorColor = root.context.getIndicatorColorForStatus(item.category)
            backgroundTintList = ColorStateList.valueOf(indicatorColor)
        }
        statusCheck.apply {
            // Without clearing the listener first, setting isChecked for a recycled row would call
            // the callback with no user action.
            setOnCheckedChangeListener(null)
            isChecked = item.isSelected
            setOnCheckedChangeListener { _, _ ->
                onStatusItemClicked.invoke(item)
            }
        }
        statusName.text = item.name
    }

    companion object {

        fun create(
            parent: ViewGroup,
            onItemClicked: (FilterApplicationStatus) -> Unit
        ): StatusViewHolder {
            val binding = VhItemFilterStatusBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return StatusViewHolder(binding, onItemClicked)
        }

    }

}
