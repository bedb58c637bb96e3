/*
 * Binds one support comment into a row: the body, the author's display name (null when the comment
 * has no author) and the friendly text of its creation time. create inflates the layout against
 * the parent without attaching it, because RecyclerView attaches the row itself.
 */
package ru.privitro.wrs.support.ui.request

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.privitro.wrs.support.databinding.ItemSupportCommentBinding
import ru.privitro.wrs.support.domain.model.remote.Comment
import ru.privitro.wrs.support.ui.adapter.NetworkStateAdapter

class CommentViewHolder(private val binding: ItemSupportCommentBinding):
        NetworkStateAdapter.ItemViewHolder(binding.root) {

    fun bind(item: Comment) {
        binding.tvBody.text = item.body
        binding.tvReporter.text = item.author?.displayName
        binding.tvCreateDate.text = item.created.friendly
    }

    companion object {
        fun create(parent: ViewGroup): CommentViewHolder {
            val binding = ItemSupportCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CommentViewHolder(binding)
        }
    }
}
