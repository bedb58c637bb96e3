/*
 * Renders one value row, showing its label and a check mark on the end side when selected. Taps
 * are reported to the adapter by position only, and the adapter decides the new selection and
 * rebinds.
 */
package ru.privitro.wrs.support.ui.createRequest.selectValue

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.databinding.ItemSelectBinding
import ru.privitro.wrs.support.domain.model.remote.ValidValue

class ValueViewHolder(
    private val binding: ItemSelectBinding,
    private val onClickListener: (position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each holder loads its own copy of the check icon once, tinted gray, and reuses it across
     * binds.
     */
    private val selectedDrawable: Drawable? = ContextCompat.getDrawable(itemView.context, R.drawable.ic_baseline_check_24)?.apply {
        DrawableCompat.setTint(this, ContextCompat.getColor(itemView.context, R.color.gray))
    }

    init {
        // The position is NO_POSITION while the holder is detached or pending layout, so such taps
        // are ignored instead of indexing the list with -1.
        binding.root.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) onClickListener(adapterPosition) }
    }

    fun bind(item: ValidValue, isSelected: Boolean) {
        binding.tvLabel.setText(item.label)
        // The end drawable is set on every bind, also to null, because recycled holders may still
        // show a check from an earlier row.
        binding.tvLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, if (isSelected) selectedDrawable else null, null)
    }

    companion object {
        fun create(parent: ViewGroup, onClickListener: (position: Int) -> Unit): ValueViewHolder {
            val binding = ItemSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ValueViewHolder(binding, onClickListener)
        }
    }
}
