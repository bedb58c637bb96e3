package ru.privitro.wrs.support.domain.model

import androidx.recyclerview.widget.DiffUtil

/**
 * A Jira user from the user picker: name is the login sent in answers, displayName is shown.
 */
data class User(
    val name: String,
    val displayName: String
) {
    companion object {
        /**
         * Users match by login name.
         */
        val DIFF_UTIL = object : DiffUtil.ItemCallback<User>() {
            override fun areItemsTheSame(oldItem: User, newItem: User): Boolean {
                return oldItem.name == newItem.name
            }

            override fun areContentsTheSame(oldItem: User, newItem: User): Boolean {
                return oldItem == newItem
            }
        }
    }
}
