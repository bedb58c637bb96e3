/*
 * Room store row, plus a DiffUtil callback for comparing stores in lists.
 */
package ru.privitro.wrs.orgstruct.domain.model.entity

import androidx.recyclerview.widget.DiffUtil
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "store")
data class Store(
        @PrimaryKey val id: Int,
        val sap: String,
        val locality: String,
        val address: String,
) {
    /**
     * Not persisted, so rows read from Room carry SHOP; also left out of data class equality.
     */
    @Ignore
    var type: String = "SHOP"
    companion object {
        val DIFF_UTIL = object : DiffUtil.ItemCallback<Store>() {
            // Identity is the primary key id alone.
            override fun areItemsTheSame(oldItem: Store, newItem: Store) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Store, newItem: Store) = oldItem == newItem
        }
    }
}
