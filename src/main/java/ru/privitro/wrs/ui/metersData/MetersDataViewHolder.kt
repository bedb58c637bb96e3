/*
 * Binds one meter row: it shows the meter code, the reading and the note, and in read-only mode it
 * also picks the reading's hint and hides the note fields when there is no note. Holders come only
 * from create, which inflates the row without attaching it to the parent. The two EditText getters
 * let outside code reach the input fields directly.
 */
package ru.privitro.wrs.ui.metersData

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.R
import ru.privitro.wrs.databinding.ItemMdtMeterBinding
import ru.privitro.wrs.domain.model.ui.MeterDataUI

class MetersDataViewHolder private constructor(private val binding: ItemMdtMeterBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MeterDataUI, isEditable: Boolean) {
        binding.let {
            it.tvMeterCode.text = item.code
            // A null reading passes null to setText, which leaves the field empty so the hint can
            // show.
            it.etMeterIndication.setText(item.indication?.toString())
            it.etNote.setText(item.note)

            // Only the read-only case touches the hint and the note visibility; the editable case
            // leaves them as the layout or an earlier bind set them.
            if (!isEditable) {
                it.etMeterIndication.hint = itemView.context.getString(
                    if (item.indication == null) R.string.meters_field_not_filled
                    else R.string.meters_input_float_value
                )

                it.tvNote.isVisible = item.note != null
                it.etNote.isVisible = !(item.note == null)
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): MetersDataViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return MetersDataViewHolder(ItemMdtMeterBinding.inflate(inflater, parent, false))
        }
    }

    val etMeterIndication: EditText
        get() = binding.etMeterIndication

    val etNote: EditText
        get() = binding.etNote
}
