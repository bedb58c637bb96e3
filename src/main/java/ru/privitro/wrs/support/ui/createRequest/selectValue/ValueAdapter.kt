/*
 * Binds a fixed list of values to rows and keeps its own set of selected items, toggling them on
 * row taps. The click listener is passed to every view holder it creates, and the fragment reads
 * the selection back through getSelectedItemList.
 */
package ru.privitro.wrs.support.ui.createRequest.selectValue

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.support.domain.model.remote.ValidValue

class ValueAdapter(
    private val isSingleChoice: Boolean,
    private val values: List<ValidValue>,
    items: List<ValidValue>,
) :
    RecyclerView.Adapter<ValueViewHolder>() {

    private val selectedItems: MutableSet<ValidValue> = items.toMutableSet()

    /**
     * Tapping a selected item deselects it even in single choice, so the selection can end up
     * empty; in single choice, picking a new item clears the old one first.
     */
    private val itemClickListener: (position: Int) -> Unit = { position ->
        val item = getItem(position)
        if (selectedItems.contains(item)) {
            selectedItems.remove(item)
        } else {
            if (isSingleChoice) selectedItems.clear()
            selectedItems.add(item)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValueViewHolder {
        return ValueViewHolder.create(parent, itemClickListener)
    }

    private fun getItem(position: Int) = values[position]

    override fun getItemCount() = values.size

    override fun onBindViewHolder(holder: ValueViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(getItem(position), selectedItems.contains(item))
    }

    fun getSelectedItemList(): ArrayList<ValidValue> {
        // Returns a new list in the set's insertion order, so callers cannot change the adapter's
        // selection.
        return ArrayList(selectedItems)
    }
}
