/*
 * Shows one employee row in a list. create inflates the row layout, and bind runs each time the
 * row is reused: it writes the name, paints the background from the selected flag and sends taps
 * back with that row's item.
 */
package ru.privitro.wrs.documentapplications.ui.create_application.employee_list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.documentapplications.R
import ru.privitro.wrs.documentapplications.databinding.VhItemEmployeeBinding
import ru.privitro.wrs.documentapplications.ui.common.model.EmployeeUI

class EmployeeViewHolder(
    private val binding: VhItemEmployeeBinding,
    private val onEmployeeClicked: (EmployeeUI) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The click listener is replaced on every bind, so a recycled row reports the item it shows
     * now and not an earlier one.
     */
    fun bind(item: EmployeeUI) {
        binding.apply {
            root.setOnClickListener {
                onEmployeeClicked(item)
            }

            employeeName.text = item.name

            // Both branches set a colour, so a reused row that was selected earlier goes back to
            // white.
            employeeName.setBackgroundColor(
                ResourcesCompat.getColor(
                    employeeName.resources,
                    if (item.selected) R.color.light_gray_selected else R.color.white,
                    null
                )
            )
        }
    }

    companion object {

        fun create(parent: ViewGroup, onItemClicked: (EmployeeUI) -> Unit): EmployeeViewHolder {
            // attachToParent is false because RecyclerView adds the row view itself.
            val binding = VhItemEmployeeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return EmployeeViewHolder(binding, onItemClicked)
        }
    }
}
