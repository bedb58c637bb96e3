/*
 * Keeps a full snapshot of employees and a visible subset for a RecyclerView, with single
 * selection held in each item's selected flag. submitList fills both lists, and the filter narrows
 * the visible list from the snapshot. A tap or setSelectedEmployee clears every flag in the
 * snapshot, sets one, then redraws all rows so the highlight moves.
 */
package ru.privitro.wrs.documentapplications.ui.create_application.employee_list

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import ru.privitro.wrs.documentapplications.ui.common.model.EmployeeUI

class EmployeesAdapter(
    private val onEmployeeSelected: (EmployeeUI) -> Unit
) : RecyclerView.Adapter<EmployeeViewHolder>(), Filterable {

    /**
     * Rows shown now. It matches allItemsList until a filter result replaces it.
     */
    private val itemList = mutableListOf<EmployeeUI>()
    private var allItemsList = listOf<EmployeeUI>()

    /**
     * Clearing first means the toggle always ends true, so tapping the highlighted row keeps it
     * selected. The trailing Unit gives the lambda the type the view holder callback expects.
     */
    private val onEmployeeClicked = { employee: EmployeeUI ->
        unselectEveryEmployee()

        employee.selected = !employee.selected

        notifyItemRangeChanged(0, itemCount)
        onEmployeeSelected(employee)
        Unit
    }

    /**
     * Selection lives in the item's own flag, so only an object that is in the list shows
     * highlighted. An equal but separate object does not.
     */
    fun setSelectedEmployee(employee: EmployeeUI) {
        unselectEveryEmployee()

        employee.selected = true
        notifyItemRangeChanged(0, itemCount)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<EmployeeUI>) {
        // Any active filter is dropped, so every item shows until the query changes again.
        itemList.clear()
        itemList.addAll(list)

        allItemsList = ArrayList(list)
        notifyDataSetChanged()
    }

    private fun unselectEveryEmployee() {
        allItemsList.forEach { item ->
            item.selected = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmployeeViewHolder {
        return EmployeeViewHolder.create(parent, onEmployeeClicked)
    }

    override fun onBindViewHolder(holder: EmployeeViewHolder, position: Int) {
        holder.bind(itemList[position])
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun getFilter(): Filter {
        return filter
    }

    private val filter: Filter = object : Filter() {

        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            itemList.clear()
            itemList.addAll(results.values as List<EmployeeUI>)
            notifyDataSetChanged()
        }

        // Android runs this off the main thread, and publishResults then swaps the visible list on
        // the main thread. The match is a case-insensitive substring of the name: "  Iv " becomes
        // "iv" and keeps "Ivanov". A query of only spaces trims to empty, which every name
        // contains, so all items pass.
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filteredList = mutableListOf<EmployeeUI>()

            if (constraint.isNullOrEmpty()) {
                filteredList.addAll(allItemsList)
            } else {
                val filterPattern = constraint.toString().lowercase(Locale.getDefault()).trim()
                allItemsList.forEach { employee ->
                    if (employee.name.lowercase(Locale.getDefault()).contains(filterPattern)) {
                        filteredList.add(employee)
                    }
                }
            }
            val results = FilterResults()
            results.values = filteredList
            return results
        }
    }
}
