/*
 * Shows a list of Equipment rows and, unless readOnly, connects each row's counter buttons, count
 * field and comment field to the constructor callbacks. Listeners are attached once per holder in
 * onCreateViewHolder. They look up the item through bindingAdapterPosition only when an event
 * happens, so they follow the row after it is recycled. A button press rewrites the count text
 * through updateCount. The count field's watcher then reports that change to onCountChanged, and
 * only after that does onIncreaseClick or onDecreaseClick run.
 */
package ru.privitro.wrs.reporting.ui.equipments

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.reporting.common.MAX_RECOUNT_VALUE
import ru.privitro.wrs.reporting.domain.model.Equipment

class EquipmentsAdapter(
    private val readOnly: Boolean,
    private val onIncreaseClick: () -> Unit,
    private val onDecreaseClick: () -> Unit,
    private val onCountChanged: (Equipment, Long) -> Unit,
    private val onCommentChanged: (Equipment, String) -> Unit
) : ListAdapter<Equipment, EquipmentViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Items match by code, and their contents are compared only by code as well. A submitted
         * list whose item keeps the same code but has a new count or comment is therefore not
         * rebound.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Equipment>() {
            override fun areItemsTheSame(
                oldItem: Equipment,
                newItem: Equipment
            ): Boolean {
                return oldItem.code == newItem.code
            }

            override fun areContentsTheSame(
                oldItem: Equipment,
                newItem: Equipment
            ): Boolean {
                return oldItem.code == newItem.code
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EquipmentViewHolder {
        val holder = EquipmentViewHolder.create(parent)
        if (!readOnly) {
            holder.binding.etComment.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Sends the whole current comment text, not just the changed range, on every
                // keystroke; a null text is sent as an empty string.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    getItem(holder.bindingAdapterPosition)?.let {
                        onCommentChanged.invoke(it, s?.toString() ?: "")
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            holder.binding.vCounter.btnLeft.setOnClickListener {
                // Focus leaves the count field first. The click is then ignored if the holder has
                // NO_POSITION, for example while it is being removed.
                holder.binding.vCounter.etValue.clearFocus()
                holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }?.let {
                    updateCount(holder, false)
                    onDecreaseClick.invoke()
                }
            }

            holder.binding.vCounter.btnRight.setOnClickListener {
                holder.binding.vCounter.etValue.clearFocus()
                holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }?.let {
                    updateCount(holder, true)
                    onIncreaseClick.invoke()
                }
            }

            holder.binding.vCounter.etValue.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Parses the full field text. Empty or non-numeric text, such as "" after deleting
                // every digit, throws; the exception is logged and onCountChanged is not called
                // for that edit.
                override fun afterTextChanged(s: Editable?) {
                    try {
                        val count = holder.binding.vCounter.etValue.text.toString().toLong()
                        val equipment = getItem(holder.bindingAdapterPosition)
                        if (equipment != null) {
                            onCountChanged.invoke(equipment, count)
                        }
                    } catch (e: NumberFormatException) {
                        Log.e("EquipmentsAdapter", "NumberFormatException")
                    }
                }
            })
        }
        return holder
    }

    /**
     * Reads the field (text that cannot be parsed counts as 0) and steps it by one, writing the
     * result back. Decrease stops at 0 and increase stops at MAX_RECOUNT_VALUE. For example, "3"
     * with increase becomes 4, and "" with decrease becomes 0. The setText then triggers the count
     * watcher, which reports the new value.
     */
    private fun updateCount(holder: EquipmentViewHolder, increase: Boolean) {
        val count = try {
            holder.binding.vCounter.etValue.text.toString().toLong()
        } catch (e: NumberFormatException) {
            0L
        }
        val newCount = if (increase) {
            if (count < MAX_RECOUNT_VALUE) {
                count + 1
            } else {
                count
            }
        } else {
            if (count > 0) {
                count - 1
            } else {
                count
            }
        }
        holder.binding.vCounter.etValue.setText(newCount.toString())
    }

    /**
     * Binding an editable row runs setText or clear on both fields, which fires the watchers added
     * in onCreateViewHolder. This can call onCountChanged and onCommentChanged with the values
     * being bound.
     */
    override fun onBindViewHolder(holder: EquipmentViewHolder, position: Int) {
        val equipment = getItem(position)
        if (equipment != null) {
            holder.bind(equipment, readOnly)
        }
    }
}
