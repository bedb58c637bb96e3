/*
 * Fills one list row from a DocumentApplication and builds the holder subclass that matches the
 * adapter's view type. Both subclasses share one inflated layout and the same bind logic.
 */
package ru.privitro.wrs.documentapplications.ui.application_list.viewholders

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.documentapplications.databinding.VhItemDaBinding
import ru.privitro.wrs.documentapplications.domain.models.DocumentApplication
import ru.privitro.wrs.documentapplications.ui.application_list.adapters.DocumentApplicationListAdapter
import ru.privitro.wrs.documentapplications.util.formatToPattern
import ru.privitro.wrs.documentapplications.util.getIndicatorColorForStatus

abstract class DocumentApplicationViewHolder(private val binding: VhItemDaBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DocumentApplication?) {
        // A null item leaves the row's views unchanged.
        item?.let {
            binding.appName.text = it.receiver
            binding.appDocType.text = it.docType
            binding.appDate.text = it.createDate.formatToPattern("dd.MM.yyyy")
            binding.appStatus.text = it.statusName

            // The status category is turned into a color int and applied as a tint, so the
            // indicator keeps its shape and only its color changes.
            val color = binding.root.context.getIndicatorColorForStatus(it.statusCategory)
            binding.statusIndicator.statusIndicator.backgroundTintList = ColorStateList.valueOf(color)
        }
    }

    companion object {
        fun create(parent: ViewGroup, viewType: Int): DocumentApplicationViewHolder {
            // attachToParent is false because RecyclerView adds the row to the list itself.
            val binding = VhItemDaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Any view type other than the adapter's two constants throws IllegalStateException.
            return when(viewType) {
                DocumentApplicationListAdapter.ITEM_APPLICATION -> ApplicationViewHolder(binding)
                DocumentApplicationListAdapter.ITEM_DRAFT -> DraftViewHolder(binding)
                else -> error("Unknown viewType")
            }
        }
    }
}
