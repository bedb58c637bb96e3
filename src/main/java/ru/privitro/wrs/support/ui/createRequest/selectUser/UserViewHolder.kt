/*
 * Inflates one list row and shows a user's display name in its label. UserAdapter creates rows
 * through create.
 */
package ru.privitro.wrs.support.ui.createRequest.selectUser

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.privitro.wrs.support.databinding.ItemSelectBinding
import ru.privitro.wrs.support.domain.model.User
import ru.privitro.wrs.support.ui.adapter.NetworkStateAdapter

class UserViewHolder(
    private val binding: ItemSelectBinding
) : NetworkStateAdapter.ItemViewHolder(binding.root) {

    fun bind(item: User) {
        // The display name is the only User value this row shows.
        binding.tvLabel.text = item.displayName
    }

    companion object {
        fun create(parent: ViewGroup): UserViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // Passing false leaves attaching the row to the RecyclerView, which adds it itself.
            val binding = ItemSelectBinding.inflate(layoutInflater, parent, false)
            return UserViewHolder(binding)
        }
    }
}
