/*
 * Shows recount goods in a RecyclerView, diffing items by localCode and by full equality. Taps on
 * a card or on its delete icon go to the two constructor callbacks, with the item at the holder's
 * current position. The three-argument submitList stores a closed-task flag that each bind passes
 * to the holder. removeItem copies the shown items, drops one and resubmits the rest.
 */
package ru.privitro.wrs.recountgoods.ui.recountGoods.recountGoodList.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.privitro.wrs.recountgoods.domain.model.GoodWithLeftover

class RecountGoodListAdapter(
    private val clickListener: (GoodWithLeftover) -> Unit,
    private val deleteListener: (GoodWithLeftover) -> Unit
) : ListAdapter<GoodWithLeftover, RecountGoodViewHolder>(diffCallback) {

    /**
     * Read at bind time and changed only through the three-argument submitList.
     */
    private var isClosedTask: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecountGoodViewHolder =
        RecountGoodViewHolder.create(parent).apply {
            binding.cardRecountGood.setOnClickListener {
                // adapterPosition is -1 when the holder has no bound position, so getOrNull yields
                // null and the tap is ignored.
                currentList.getOrNull(adapterPosition)?.run {
                    clickListener(this)
                }
            }
            binding.ivDelete.setOnClickListener {
                currentList.getOrNull(adapterPosition)?.run {
                    deleteListener(this)
                }
            }
        }

    override fun onBindViewHolder(holder: RecountGoodViewHolder, position: Int) {
        getItem(position)?.run {
            holder.bind(this, isClosedTask)
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<GoodWithLeftover>() {
            override fun areItemsTheSame(
                oldItem: GoodWithLeftover,
                newItem: GoodWithLeftover
            ): Boolean = oldItem.localCode == newItem.localCode

            override fun areContentsTheSame(
                oldItem: GoodWithLeftover,
                newItem: GoodWithLeftover
            ): Boolean = oldItem == newItem
        }
    }

    fun submitList(
        list: List<GoodWithLeftover>,
        isClosedTask: Boolean,
        commitListener: () -> Unit
    ) {
        // Set before submitting so that holders bound for the new list see the new flag.
        this.isClosedTask = isClosedTask
        submitList(list) {
            commitListener()
        }
    }

    fun removeItem(good: GoodWithLeftover, doOnCommit: ((List<GoodWithLeftover>) -> Unit)? = null) {
        // Works on a copy, and remove drops only the first item equal to good; if none matches,
        // the same items are resubmitted.
        items.toMutableList().also {
            it.remove(good)
            submitList(it) {
                // Here it is the copied list, so the callback receives the list without the
                // removed item.
                doOnCommit?.invoke(it)
            }
        }
    }

    private val items: List<GoodWithLeftover>
        get() =
            mutableListOf<GoodWithLeftover>().also {
                for (i in 0 until itemCount) {
                    getItem(i)?.run {
                        it.add(this)
                    }
                }
            }

}
