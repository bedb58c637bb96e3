/*
 * Binds the compact transaction row: id, date, buyer and cashier names, and the charge and bonus
 * amounts. Its expand button passes the holder's current adapter position to the adapter's
 * listener, which marks that row expanded and rebinds it with the detailed layout.
 */
package ru.privitro.wrs.transaction.ui.transactionList.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.transaction.databinding.ItemTransactionBinding
import ru.privitro.wrs.transaction.domain.model.Transaction

class TransactionListViewHolder(
    private val binding: ItemTransactionBinding,
    onExpandClickListener: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The listener is set once when the holder is created, and the position is read at each
        // click, so reusing the holder for another row needs no rewiring.
        binding.btnExpand.setOnClickListener { onExpandClickListener(adapterPosition) }
    }

    fun bind(transaction: Transaction) {

        binding.tvTransactionNumber.text = transaction.transactionId

        binding.tvCreateDate.text = transaction.date
        binding.tvFioBuyer.text = transaction.buyerName
        binding.tvFioCashier.text = transaction.cashierName
        binding.tvAmountCharge.text = transaction.amountCharge
        binding.tvAmountBonus.text = transaction.amountBonus

    }

    companion object {
        fun create(
            parent: ViewGroup,
            onExpandClickListener: (Int) -> Unit
        ): TransactionListViewHolder {
            val binding = ItemTransactionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return TransactionListViewHolder(binding, onExpandClickListener)
        }
    }
}
