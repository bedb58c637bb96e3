/*
 * Feeds a list of act sections into a RecyclerView. Each row is created through
 * LocalSectionViewHolder and receives the same click callback. When a new list is submitted,
 * Differ finds what changed: it treats two sections as the same item when both act uid and task id
 * match, and as unchanged when the models are equal.
 */
package ru.privitro.wrs.acceptanceacts.ui.actinput.sections

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.privitro.wrs.acceptanceacts.domain.models.LocalActSection

class LocalSectionsAdapter(
    private var onClick: (LocalActSection) -> Unit
) : ListAdapter<LocalActSection, LocalSectionViewHolder>(Differ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalSectionViewHolder {
        return LocalSectionViewHolder.create(parent, onClick)
    }

    override fun onBindViewHolder(holder: LocalSectionViewHolder, position: Int) {
        // Rebinding replaces the holder's stored section, so clicks always report the item
        // currently shown.
        getItem(position).let { holder.bind(it) }
    }

    private object Differ : DiffUtil.ItemCallback<LocalActSection>() {

        override fun areItemsTheSame(
            oldItem: LocalActSection,
            newItem: LocalActSection
        ): Boolean =
            oldItem.actUid == newItem.actUid && oldItem.sectionTaskId == newItem.sectionTaskId

        override fun areContentsTheSame(
            oldItem: LocalActSection,
            newItem: LocalActSection
        ): Boolean = oldItem == newItem
    }
}
