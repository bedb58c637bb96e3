/*
 * Shows one Issue as a list row and reports taps only as adapter positions, leaving the lookup of
 * the item to whoever supplies the callback.
 */
package ru.privitro.wrs.support.ui.issues

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.support.databinding.ItemIssueBinding
import ru.privitro.wrs.support.domain.model.remote.Issue
import ru.privitro.wrs.support.ui.adapter.NetworkStateAdapter
import ru.privitro.wrs.support.util.DateFormat
import ru.privitro.wrs.support.util.format

@StabilityInferred(parameters = 0)
class IssueViewHolder(
    private val binding: ItemIssueBinding,
    onItemClickListener: (position: Int) -> Unit
) : NetworkStateAdapter.ItemViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener {
            // A holder that is being removed or has not been laid out reports NO_POSITION, so such
            // taps are dropped and the callback never receives an invalid index.
            if (absoluteAdapterPosition != RecyclerView.NO_POSITION) onItemClickListener(absoluteAdapterPosition)
        }
    }

    fun bind(item: Issue) {
        binding.run {
            // The creation date is formatted with the VIEW pattern, while the key, summary,
            // reporter name and status name are shown unchanged.
            tvDate.text = item.fields.created.format(dateFormat = DateFormat.VIEW)
            tvIssueKey.text = item.key
            tvTitle.text = item.fields.summary
            tvReporter.text = item.fields.reporter.displayName
            chipStatus.text = item.fields.status.name
        }
    }

    companion object {
        fun create(parent: ViewGroup, onItemClickListener: (position: Int) -> Unit): IssueViewHolder {
            // attachToParent is false because RecyclerView adds the row to the parent itself.
            val binding = ItemIssueBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return IssueViewHolder(binding, onItemClickListener)
        }
    }
}
