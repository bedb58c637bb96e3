/*
 * Lists support comments through NetworkStateAdapter, diffing them with Comment.DIFF_UTIL and
 * handing the creation and binding of each comment row to CommentViewHolder, which the cast in the
 * bind method relies on.
 */
package ru.privitro.wrs.support.ui.request

import android.view.ViewGroup
import ru.privitro.wrs.support.domain.model.remote.Comment
import ru.privitro.wrs.support.ui.adapter.NetworkStateAdapter

class CommentAdapter: NetworkStateAdapter<Comment>(Comment.DIFF_UTIL) {

    override fun onCreateItemViewHolder(parent: ViewGroup): CommentViewHolder {
        return CommentViewHolder.create(parent)
    }

    override fun onBindItemViewHolder(holder: ItemViewHolder, item: Comment) {
        (holder as CommentViewHolder).bind(item)
    }

    override fun isNetworkItemSingle(): Boolean = false
}
