/*
 * Shows a list that mixes group rows and menu rows, each with its own holder type and click
 * callback. Menu rows also show a counter looked up by the menu's category in a map that is
 * supplied separately. Replacing the counters rebinds every visible row without changing the list.
 */
package ru.privitro.wrs.ui.list

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.privitro.wrs.core.net.State

@StabilityInferred(parameters = 0)
class CheckListAdapter(
    private val onGroupClick: (CheckListGroup) -> Unit,
    private val onMenuClick: (CheckListMenu) -> Unit,
) : ListAdapter<CheckListItem, CheckListViewHolder>(Differ()) {

    /**
     * An empty map means that every menu row gets a null counter until submitCounters is called.
     */
    private var counters: Map<State, Long> = mapOf()

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // An item with a menu is a menu row even if its group is also set.
        return if (null != item.menu) CheckListViewHolder.TYPE.MENU.intVal
        else CheckListViewHolder.TYPE.GROUP.intVal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckListViewHolder =
        when (CheckListViewHolder.TYPE.fromInt(viewType)) {
            CheckListViewHolder.TYPE.GROUP -> CheckListViewHolder.Group.create(parent, onGroupClick)
            CheckListViewHolder.TYPE.MENU -> CheckListViewHolder.Menu.create(parent, onMenuClick)
        }

    override fun onBindViewHolder(holder: CheckListViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is CheckListViewHolder.Group -> item.group?.let { holder.bind(it) }
            is CheckListViewHolder.Menu -> item.menu?.let { holder.bind(it, counters[it.category]) }
        }
    }

    /**
     * Call after submitList whenever counts change; the lookup on the next bind returns null for
     * categories missing from the map.
     */
    fun submitCounters(counters: Map<State, Long>) {
        this.counters = counters
        // Marks every row as changed, group rows included, since any menu row may need its new
        // count.
        notifyItemRangeChanged(0, itemCount)
    }

    private class Differ : DiffUtil.ItemCallback<CheckListItem>() {
        /**
         * Identity is full equality, so an edited item counts as removed and inserted rather than
         * changed.
         */
        override fun areItemsTheSame(oldItem: CheckListItem, newItem: CheckListItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: CheckListItem, newItem: CheckListItem): Boolean {
            return oldItem == newItem
        }
    }
}
