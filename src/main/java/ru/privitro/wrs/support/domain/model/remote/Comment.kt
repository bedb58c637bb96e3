/*
 * Holds one remote comment with an optional author, plus a DiffUtil callback for comparing comment
 * lists.
 */
package ru.privitro.wrs.support.domain.model.remote

import androidx.recyclerview.widget.DiffUtil

data class Comment(
    val id: Int,
    val body: String,
    val public: Boolean,
    val author: Reporter?,
    val created: DateInfo
) {
    companion object {
        val DIFF_UTIL = object : DiffUtil.ItemCallback<Comment>() {
            override fun areItemsTheSame(oldItem: Comment, newItem: Comment): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Comment, newItem: Comment): Boolean {
                // Data-class equality checks all five fields, so a change to any of them rebinds
                // the row.
                return oldItem == newItem
            }
        }
    }
}
