/*
 * Adapts paged Issue items into rows by creating IssueViewHolder instances whose click callback
 * maps a row position back to its Issue and forwards it to the optional listener.
 */
package ru.privitro.wrs.support.ui.issues

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import ru.privitro.wrs.support.domain.model.remote.Issue
import ru.privitro.wrs.support.ui.adapter.NetworkStateAdapter

@StabilityInferred(parameters = 0)
class IssueAdapter : NetworkStateAdapter<Issue>(Issue.DIFF_UTIL) {

    var onItemClickListener: ((item: Issue) -> Unit)? = null

    override fun onCreateItemViewHolder(parent: ViewGroup): IssueViewHolder {
        // If getItem returns null for the clicked position, the listener is not called.
        return IssueViewHolder.create(parent) { position ->
            getItem(position)?.let { onItemClickListener?.invoke(it) }
        }
    }

    override fun onBindItemViewHolder(holder: ItemViewHolder, item: Issue) {
        (holder as IssueViewHolder).bind(item)
    }
}
