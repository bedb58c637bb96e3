/*
 * Feeds application-status filter rows to a RecyclerView; each created holder gets the
 * constructor's click callback, and onBindViewHolder fills it from the base adapter's item at that
 * position.
 */
package ru.privitro.wrs.documentapplications.ui.application_filter.adapters

import android.view.ViewGroup
import ru.privitro.wrs.documentapplications.domain.models.FilterApplicationStatus
import ru.privitro.wrs.documentapplications.ui.application_filter.viewholders.StatusViewHolder
import ru.privitro.wrs.documentapplications.ui.common.base.BaseAdapter

class FilterStatusesAdapter(
    private val onStatusItemClicked: (FilterApplicationStatus) -> Unit
) : BaseAdapter<FilterApplicationStatus, StatusViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusViewHolder {
        // The same callback instance is shared by every holder this adapter creates.
        return StatusViewHolder.create(parent, onStatusItemClicked)
    }

    override fun onBindViewHolder(holder: StatusViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

}
