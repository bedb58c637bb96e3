/*
 * Supplies group names to an AdapterView with a leading empty entry for "no group". Assigning
 * groups rebuilds the list with that entry first and notifies observers, and indexOfId maps a
 * stored group id back to a position.
 */
package ru.privitro.barcode.ui.filters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import ru.privitro.barcode.R
import ru.privitro.barcode.common.findIndexOf
import ru.privitro.barcode.models.view.GroupWithAttributes

class GroupsAdapter : BaseAdapter() {
    // The first entry is always null and stands for "no group"
    var groups: List<GroupWithAttributes?> = listOf(null)
        set(value) {
            mutableListOf<GroupWithAttributes?>(null).also {
                it.addAll(value)
                field = it
                notifyDataSetChanged()
            }
        }

    override fun getCount(): Int = groups.size

    /**
     * bind casts the view to TextView, so item_parameter's root must be one.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(parent?.context).inflate(
            R.layout.item_parameter, parent, false
        )

        bind(view, position)

        return view
    }

    override fun getItem(position: Int): GroupWithAttributes? = groups[position]

    /**
     * The empty entry reports -1, which indexOfId maps back to position 0.
     */
    override fun getItemId(position: Int): Long = groups[position]?.id ?: -1

    private fun bind(view: View, position: Int) {
        (view as TextView).apply {
            text = groups[position]?.name.orEmpty()
        }
    }

    fun indexOfId(id: Long?): Int {
        if (id == null) return 0
        if (id == -1L) return 0
        // An id not in the list also gives position 0, the empty entry.
        return groups.findIndexOf { id == it?.id } ?: 0
    }
}
