/*
 * Shows invoice goods in a RecyclerView list whose updates are diffed: a row keeps its identity by
 * localcode and is rebound only when the old and new goods are not equal.
 */
package ru.privitro.wrs.acceptancegoods.ui.invoice

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.privitro.wrs.acceptancegoods.domain.model.InvoiceGood

class InvoiceGoodsAdapter : ListAdapter<InvoiceGood, InvoiceGoodViewHolder>(GOOD_DIFFUTILS_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceGoodViewHolder {
        return InvoiceGoodViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: InvoiceGoodViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    companion object {
        private val GOOD_DIFFUTILS_CALLBACK = object : DiffUtil.ItemCallback<InvoiceGood>() {
            override fun areItemsTheSame(oldItem: InvoiceGood, newItem: InvoiceGood): Boolean {
                // Identity is the localcode alone, so a good with the same localcode is treated as
                // the same row that moved or changed, not as a removal plus an insert.
                return oldItem.localcode == newItem.localcode
            }

            override fun areContentsTheSame(oldItem: InvoiceGood, newItem: InvoiceGood): Boolean {
                // Compared with ==, so any field that differs causes the row to rebind.
                return oldItem == newItem
            }
        }
    }

}
