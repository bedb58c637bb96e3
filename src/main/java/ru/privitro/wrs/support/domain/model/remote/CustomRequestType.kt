/*
 * Describes a request type with its groups and sort order, plus a DiffUtil callback that lets a
 * RecyclerView adapter compute list updates.
 */
package ru.privitro.wrs.support.domain.model.remote

import androidx.recyclerview.widget.DiffUtil

data class CustomRequestType(
        val id: Int,
        val name: String,
        val groups: List<Group>,
        val order: Int
) {
    data class Group(
            val id: Int,
            val name: String
    )

    companion object {
        val DIFF_UTIL = object : DiffUtil.ItemCallback<CustomRequestType>() {
            override fun areItemsTheSame(oldItem: CustomRequestType, newItem: CustomRequestType): Boolean {
                // Rows match by id alone, so a renamed type updates in place.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: CustomRequestType, newItem: CustomRequestType): Boolean {
                // Data-class equality compares all four fields, including the groups list.
                return oldItem == newItem
            }
        }
    }
}
