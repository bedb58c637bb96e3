/*
 * Shows one rejection reason as a list row: the row's text is the reason's name, and its
 * background color shows whether that reason is currently selected.
 */
package ru.privitro.wrs.acceptancegoods.ui.rejectionReasonsDialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.acceptancegoods.R
import ru.privitro.wrs.acceptancegoods.databinding.RejectionReasonItemBinding
import ru.privitro.wrs.acceptancegoods.domain.model.RejectionReason

class RejectionReasonViewHolder(val binding: RejectionReasonItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(model: RejectionReason) {
        binding.tvReasonName.text = model.name
        // The color is picked again on every bind, so a reused row never keeps the previous item's
        // color; selected true gives the selected color, false gives the deselected one.
        val color = if (model.selected) R.color.ag_selected_reason else R.color.ag_deselected_reason
        binding.flRoot.setBackgroundColor(
            ContextCompat.getColor(binding.root.context, color)
        )
    }

    companion object {

        fun create(parent: ViewGroup): RejectionReasonViewHolder {
            // attachToRoot is false because RecyclerView adds the row view to its parent itself.
            val binding =
                RejectionReasonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RejectionReasonViewHolder(binding)
        }
    }
}
