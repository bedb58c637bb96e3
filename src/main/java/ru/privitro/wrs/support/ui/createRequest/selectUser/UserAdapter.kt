/*
 * Shows users in a RecyclerView, diffing list updates with User.DIFF_UTIL, and reports a tapped
 * row's user through onUserSelected.
 */
package ru.privitro.wrs.support.ui.createRequest.selectUser

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.support.domain.model.User

class UserAdapter : ListAdapter<User, UserViewHolder>(User.DIFF_UTIL) {

    var onUserSelected: ((User) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        return UserViewHolder.create(parent).also { holder ->
            holder.itemView.setOnClickListener {
                // The position is read at click time, so it stays correct after rows move.
                // NO_POSITION, reported while a row is being removed, produces no callback.
                holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }?.let { user ->
                    onUserSelected?.invoke(user)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
