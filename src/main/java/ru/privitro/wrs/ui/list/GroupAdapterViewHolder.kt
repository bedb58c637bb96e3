package ru.privitro.wrs.ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.lib.databinding.FpaItemChecklistBinding
import ru.privitro.wrs.lib.databinding.ItemTodaySwitchBinding

/**
 * `GroupAdapterViewHolder` model is for GroupAdapter with usual items List and item with a switcher
 */
sealed class GroupAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * GHolder class for checklist items
     */
    class GHolder(var binding: FpaItemChecklistBinding) : GroupAdapterViewHolder(binding.root)

    /**
     * GHolderSwitch class for item with switcher
     */
    class GHolderSwitch(var binding: ItemTodaySwitchBinding) : GroupAdapterViewHolder(binding.root)
}
