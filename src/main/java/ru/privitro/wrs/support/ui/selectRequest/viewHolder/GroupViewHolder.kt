/*
 * Shows one group row of CustomRequestTypeAdapter's list. create inflates the row layout, bind
 * puts the group name in the title and turns the dropdown arrow to match whether the group is
 * expanded, and a tap anywhere on the row passes the row's current adapter position to the
 * callback given by the caller.
 */
package ru.privitro.wrs.support.ui.selectRequest.viewHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.support.databinding.ItemRequestGroupBinding
import ru.privitro.wrs.support.ui.selectRequest.CustomRequestTypeAdapter

@StabilityInferred(parameters = 0)
class GroupViewHolder(
    private val binding: ItemRequestGroupBinding,
    private val itemClickListener: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener {
            // NO_POSITION comes up while the item is being removed or the data is being
            // recalculated, so the tap is dropped instead of passing -1 on.
            if (adapterPosition != RecyclerView.NO_POSITION) itemClickListener.invoke(adapterPosition)
        }
    }

    fun bind(item: CustomRequestTypeAdapter.GroupModel) {
        binding.tvTitle.setText(item.name)
        // 180 degrees flips the arrow for an expanded group, and 0 puts it back when the group is
        // collapsed.
        binding.ivDropdown.rotation = if (item.isExpanded) 180f else 0f
    }

    companion object {
        fun create(parent: ViewGroup, itemClickListener: (Int) -> Unit): GroupViewHolder {
            val binding =
                ItemRequestGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GroupViewHolder(binding, itemClickListener)
        }
    }
}
