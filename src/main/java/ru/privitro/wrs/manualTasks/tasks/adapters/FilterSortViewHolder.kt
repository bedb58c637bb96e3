/*
 * Binds one sort option row. The label comes from a string resource id and the icon from a
 * drawable id, and a selected option is shown with bold text and a black tint on the icon. create
 * inflates the row layout and hands the click callback to the holder.
 */
package ru.privitro.wrs.manualTasks.tasks.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.lib.databinding.ItemCardSortBinding
import ru.privitro.wrs.manualTasks.tasks.adapters.models.FilterSort

class FilterSortViewHolder(
    private val binding: ItemCardSortBinding,
    private val selectedSort: (id: Long) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(model: FilterSort) {
        binding.tvNameSort.text = binding.root.context.getString(model.name)
        // Both branches set the text style and the tint, so a recycled row never keeps the look of
        // an option that was selected before.
        if (model.isSelected) {
            binding.tvNameSort.setTypeface(null, Typeface.BOLD)
            binding.imageView.setColorFilter(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.black
                )
            )
        } else {
            binding.tvNameSort.setTypeface(null, Typeface.NORMAL)
            binding.imageView.clearColorFilter()
        }
        binding.imageView.setImageResource(model.imageSort)
        // The listener is set again on every bind, so a recycled card reports the id of the option
        // it now shows.
        binding.card.setOnClickListener {
            selectedSort.invoke(model.id)
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            selectListener: (id: Long) -> Unit,
        ): FilterSortViewHolder {
            val binding = ItemCardSortBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FilterSortViewHolder(binding, selectListener)
        }
    }
}
