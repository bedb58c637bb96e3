/*
 * Shows a fixed list of checklist view models in a RecyclerView, binding each row layout to its
 * model through data binding. A null list yields an empty adapter, since the list is only replaced
 * when one is given.
 */
package ru.privitro.wrs.ui.history.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import ru.fixprice.fpa.android.R
import ru.privitro.wrs.lib.databinding.ItemChecklistHistoryBinding
import ru.privitro.wrs.ui.history.models.ChecklistViewModel

class ChecklistsAdapter(_data: List<ChecklistViewModel>?) : RecyclerView.Adapter<ChecklistsAdapter.ChecklistHolder>() {
    /**
     * The given list is kept by reference, so the adapter must be notified of later changes to it.
     */
    private var data: List<ChecklistViewModel> = mutableListOf()

    init {
        if (_data != null) {
            data = _data
        }

    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChecklistHolder {
        return ChecklistHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_checklist_history,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ChecklistHolder, position: Int) {
        holder.binding.viewModel = data[position]
    }

    class ChecklistHolder(var binding: ItemChecklistHistoryBinding): RecyclerView.ViewHolder(binding.getRoot()) {
        init {
            // Lower-cased with Kotlin's locale-independent lowercase; set once when the holder is
            // created and never reset on bind, since it is the same for every row.
            binding.fixedTitle.text = binding.root.context.getString(R.string.fpa_fixed).lowercase()
        }
    }
}
