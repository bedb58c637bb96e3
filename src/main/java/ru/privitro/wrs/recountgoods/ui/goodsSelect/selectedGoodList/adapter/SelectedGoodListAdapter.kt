/*
 * Lists the selected goods in a RecyclerView and passes a tapped good to the delete callback.
 * Lists are diffed by equality, and each holder's delete icon is wired once, when the holder is
 * created.
 */
package ru.privitro.wrs.recountgoods.ui.goodsSelect.selectedGoodList.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.privitro.wrs.recountgoods.domain.model.Good

internal class SelectedGoodListAdapter(
    private val deleteClickListener: (Good) -> Unit
) : ListAdapter<Good, SelectedGoodViewHolder>(diffCallback) {

    companion object {

        private val diffCallback = object : DiffUtil.ItemCallback<Good>() {

            // Both checks use equals, so a good whose fields change counts as a different item
            // rather than an updated one.
            override fun areItemsTheSame(oldItem: Good, newItem: Good): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Good, newItem: Good): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectedGoodViewHolder {
        val holder = SelectedGoodViewHolder.create(parent)
        holder.binding.ivDeleteGood.setOnClickListener {
            // The good is looked up by the holder's position at click time; getOrNull ignores taps
            // while that position is -1 or out of range.
            currentList.getOrNull(holder.adapterPosition)?.let {
                deleteClickListener.invoke(it)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: SelectedGoodViewHolder, position: Int) {
        getItem(position)?.let(holder::bind)
    }
}
