/*
 * Holds an issue's id, key and fields, with a DiffUtil callback for list adapters.
 */
package ru.privitro.wrs.support.domain.model.remote

import androidx.recyclerview.widget.DiffUtil

data class Issue(
        val id: Int,
        val key: String,
        val fields: IssueFields
) {
    companion object {
        val DIFF_UTIL = object : DiffUtil.ItemCallback<Issue>() {
            override fun areItemsTheSame(oldItem: Issue, newItem: Issue): Boolean {
                // Rows match by numeric id, not by key.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Issue, newItem: Issue): Boolean {
                // Equality includes the nested fields, so any field change rebinds the row.
                return oldItem == newItem
            }
        }
    }
}
