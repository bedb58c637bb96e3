/*
 * Feeds document-type filter rows to a RecyclerView, passing the constructor's click callback into
 * every created view holder so a toggled row reports its item back to the owner.
 */
package ru.privitro.wrs.documentapplications.ui.application_filter.adapters

import android.view.ViewGroup
import ru.privitro.wrs.documentapplications.domain.models.FilterDocumentType
import ru.privitro.wrs.documentapplications.ui.application_filter.viewholders.DocumentTypeViewHolder
import ru.privitro.wrs.documentapplications.ui.common.base.BaseAdapter

class FilterDocTypesAdapter(
    private val onDocTypeItemClicked: (FilterDocumentType) -> Unit
) : BaseAdapter<FilterDocumentType, DocumentTypeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentTypeViewHolder {
        return DocumentTypeViewHolder.create(parent, onDocTypeItemClicked)
    }

    override fun onBindViewHolder(holder: DocumentTypeViewHolder, position: Int) {
        // Holders are recycled, so each bind resets the row from the item at this position.
        holder.bind(getItem(position))
    }

}
