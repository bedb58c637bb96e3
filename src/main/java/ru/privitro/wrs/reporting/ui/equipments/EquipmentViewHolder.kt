/*
 * Shows one Equipment row, with its name, a counter field and a comment, in either an editable or
 * a read-only layout. create inflates the row layout without attaching it to parent. bind then
 * fills every view on each call, so a recycled row never keeps text from its previous item.
 */
package ru.privitro.wrs.reporting.ui.equipments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.reporting.databinding.RepItemEquipmentBinding
import ru.privitro.wrs.reporting.domain.model.Equipment

class EquipmentViewHolder(val binding: RepItemEquipmentBinding)
    : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): EquipmentViewHolder {
            return EquipmentViewHolder(
                RepItemEquipmentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    /**
     * In read-only mode the comment appears as plain text in tvComment and the edit field is
     * hidden and disabled; otherwise it is the reverse. A null value clears its fields instead of
     * leaving them as they were.
     */
    fun bind(model: Equipment, readOnly: Boolean) {
        binding.tvName.text = model.name

        binding.tvCountTitleHint.isVisible = !readOnly

        if (model.value != null) {
            // Calling setText also fires any text watchers attached to this field.
            binding.vCounter.etValue.setText(model.value.toString())
            // Moves the caret to the end of the text just set. For example, after "12" the caret
            // sits at index 2.
            binding.vCounter.etValue.setSelection(binding.vCounter.etValue.text.toString().length)
        } else {
            binding.vCounter.etValue.text.clear()
        }

        binding.vCounter.etValue.isEnabled = !readOnly

        binding.etComment.isEnabled = !readOnly
        binding.etComment.isVisible = !readOnly
        binding.tvComment.isVisible = readOnly

        if (model.comment != null) {
            binding.etComment.setText(model.comment)
            binding.etComment.setSelection(binding.etComment.text.toString().length)
            binding.tvComment.text = model.comment
        } else {
            binding.etComment.text.clear()
            binding.tvComment.text = null
        }
    }
}
