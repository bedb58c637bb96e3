/*
 * Shows suppliers as a list of rows. The ListAdapter diffs each submitted list with
 * Supplier.DIFF_UTIL. Each row is inflated by SupplierViewHolder.create and filled by bind with
 * the name, an order-time chip and three dates. One click listener is set per holder; it finds the
 * tapped supplier from the holder's position at click time and passes it to the constructor
 * callback.
 */
package ru.privitro.wrs.goodsordering.ui.supplier

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.goodsordering.R
import ru.privitro.wrs.goodsordering.databinding.ItemGordSupplierBinding
import ru.privitro.wrs.goodsordering.domain.model.remote.Supplier
import ru.privitro.wrs.goodsordering.util.DateFormat
import ru.privitro.wrs.goodsordering.util.format
import ru.privitro.wrs.goodsordering.util.getFormattedOrderTime

class SupplierAdapter(private val onItemShowClick: (supplier:Supplier) -> Unit) : ListAdapter<Supplier, SupplierAdapter.SupplierViewHolder>(Supplier.DIFF_UTIL) {

    class SupplierViewHolder(private val binding: ItemGordSupplierBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The view is passed in only to reach its context's resources. The order, delivery and
         * next-delivery dates are each formatted with DateFormat.DATE and inserted into their
         * string templates.
         */
        fun bind(itemView: View, item: Supplier) {
            binding.tvName.text = item.displayName
            binding.chipTime.text = itemView.context.resources.getFormattedOrderTime(item.orderTimeFrom, item.orderTimeTo)

            with(itemView.context.resources) {
                binding.tvOrderDate.text = getString(R.string.goods_ord_order_date, item.orderDate.format(DateFormat.DATE))
                binding.tvDeliveryDate.text = getString(R.string.goods_ord_delivery_date, item.deliveryDate.format(DateFormat.DATE))
                binding.tvNextDeliveryDate.text = getString(R.string.goods_ord_next_delivery_date, item.nextDeliveryDate.format(DateFormat.DATE))
            }

        }

        companion object {
            fun create(parent: ViewGroup): SupplierViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemGordSupplierBinding.inflate(inflater, parent, false)
                return SupplierViewHolder(binding)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupplierViewHolder {
        val viewHolder = SupplierViewHolder.create(parent)

        // The listener is attached once, when the holder is created, not in bind, so the position
        // is looked up when the click happens. NO_POSITION means the holder has no current
        // position in the adapter, and such clicks are ignored rather than passed to getItem.
        viewHolder.itemView.setOnClickListener {
            val position = viewHolder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = getItem(position)

            item?.let { onItemShowClick(it) }

        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: SupplierViewHolder, position: Int) {
        holder.bind(holder.itemView, getItem(position))
    }
}
