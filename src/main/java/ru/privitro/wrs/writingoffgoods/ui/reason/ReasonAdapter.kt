/*
 * Shows reason items in a RecyclerView, highlighting the selected one in light gray and reporting
 * taps to the caller. The adapter passes each holder a position callback, which it turns into the
 * current item before calling onItemClickListener.
 */
package ru.privitro.wrs.writingoffgoods.ui.reason

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.writingoffgoods.R
import ru.privitro.wrs.writingoffgoods.databinding.ItemWogReasonBinding
import ru.privitro.wrs.writingoffgoods.domain.model.ui.ReasonItem

class ReasonAdapter(
    private val onItemClickListener: (item: ReasonItem) -> Unit,
) : ListAdapter<ReasonItem, ReasonAdapter.ViewHolder>(ReasonItem.DIFF_UTIL) {

    /**
     * The item is looked up at tap time, so a click reports whatever item is at that position now.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = ViewHolder.create(parent) { position ->
        onItemClickListener(getItem(position))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onViewRecycled(holder: ViewHolder) {
        holder.recycle()
    }

    class ViewHolder private constructor(
        private val binding: ItemWogReasonBinding,
        onClickListener: (position: Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The position is NO_POSITION during removal or before layout, and getItem would
                // fail on it.
                if (adapterPosition != RecyclerView.NO_POSITION) onClickListener(adapterPosition)
            }
        }

        private val context: Context get() = itemView.context

        fun bind(item: ReasonItem) {
            binding.tvReason.text = item.name
            if (item.isSelected) {
                binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.light_gray))
            } else {
                // Holders are reused, so without this an unselected row could keep a previous
                // item's highlight.
                binding.root.background = null
            }
        }

        fun recycle(){
            binding.root.background = null
        }

        companion object {

            fun create(
                parent: ViewGroup,
                onClickListener: (position: Int) -> Unit,
            ): ViewHolder {
                // attachToRoot is false because RecyclerView adds the view itself.
                val binding = ItemWogReasonBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return ViewHolder(binding, onClickListener)
            }
        }
    }
}
