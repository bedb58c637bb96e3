/*
 * Holds one supplier's ordering details, with the two time fields and the three date fields each
 * parsed by Gson through its own adapter, and can be passed between Android components as a
 * Parcelable. The companion DiffUtil callback lets list adapters track suppliers across updates,
 * and displayName picks the label shown for each.
 */
package ru.privitro.wrs.goodsordering.domain.model.remote

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.JsonAdapter
import java.util.Date
import kotlinx.parcelize.Parcelize
import ru.privitro.wrs.goodsordering.domain.common.SupplierDateTypeAdapter
import ru.privitro.wrs.goodsordering.domain.common.SupplierTimeTypeAdapter

@Parcelize
data class Supplier(
    val name: String,
    val template: String,
    val providerCode: String,
    @JsonAdapter(SupplierTimeTypeAdapter::class) val orderTimeFrom: Date,
    @JsonAdapter(SupplierTimeTypeAdapter::class) val orderTimeTo: Date,
    @JsonAdapter(SupplierDateTypeAdapter::class) val orderDate: Date,
    @JsonAdapter(SupplierDateTypeAdapter::class) val deliveryDate: Date,
    @JsonAdapter(SupplierDateTypeAdapter::class) val nextDeliveryDate: Date
) : Parcelable {

    companion object {
        val DIFF_UTIL: DiffUtil.ItemCallback<Supplier> = object : DiffUtil.ItemCallback<Supplier>() {
            override fun areItemsTheSame(oldItem: Supplier, newItem: Supplier): Boolean {
                // Identity rests on the name alone, so suppliers with equal names (including all
                // empty names) count as one item even when templates differ.
                return oldItem.name == newItem.name
            }

            override fun areContentsTheSame(oldItem: Supplier, newItem: Supplier): Boolean {
                // Data-class equality compares all eight constructor fields, so a change to any
                // date redraws the row.
                return oldItem == newItem
            }
        }
    }

    val displayName: String get() {
        // Example: name "" with template "T" gives "T"; any non-empty name wins over the template.
        return if (name.isNotEmpty()) name else template
    }
}
