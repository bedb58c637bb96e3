/*
 * Binds the full detail view of a transaction: identifiers, buyer, card, shop, cashier and every
 * amount, plus the optional coupon and comment blocks. Its collapse button reports the holder's
 * position to the adapter, which then rebinds that row in the compact layout.
 */
package ru.privitro.wrs.transaction.ui.transactionList.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.transaction.databinding.ItemTransactionExpandBinding
import ru.privitro.wrs.transaction.domain.model.Transaction

class TransactionListExpandViewHolder(
    private val binding: ItemTransactionExpandBinding,
    private val onCollapseClickListener: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // adapterPosition is read at click time, not bind time, so it stays correct after items
        // above it are inserted or removed.
        binding.btnCollapse.setOnClickListener { onCollapseClickListener(adapterPosition) }
    }

    fun bind(transaction: Transaction) {

        binding.tvTransactionNumber.text = transaction.transactionId

        binding.tvIdBuyer.text = transaction.buyerId
        binding.tvFioBuyer.text = transaction.buyerName

        binding.tvCardNumber.text = transaction.cardNum
        binding.tvDateCard.text = transaction.dateCommit

        binding.tvCreateDate.text = transaction.date
        binding.tvNumberShop.text = transaction.shopId
        binding.tvNameShop.text = transaction.storeName

        binding.tvIdCashier.text = transaction.login
        binding.tvFioCashier.text = transaction.cashierName

        binding.tvType.text = transaction.type
        binding.tvSum.text = transaction.amount
        binding.tvAmountDiscount.text = transaction.amountDiscount
        binding.tvAmountBonus.text = transaction.amountBonus
        binding.tvAmountCharge.text = transaction.amountCharge
        binding.tvAmountTotal.text = transaction.amountTotal


        // Holders are recycled, so each optional group is set both ways. Without the else branch,
        // a row with no coupon could still show the group left visible by an earlier transaction.
        transaction.couponCode?.let {
            binding.groupCouponCode.visibility = View.VISIBLE
            binding.tvCouponCode.text = it
        } ?: run {
            binding.groupCouponCode.visibility = View.GONE
        }
        transaction.transactionComment?.let {
            binding.groupTransactionComment.visibility = View.VISIBLE
            binding.tvTransactionComment.text = it
        } ?: run {
            binding.groupTransactionComment.visibility = View.GONE
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            onCollapseClickListener: (Int) -> Unit
        ): TransactionListExpandViewHolder {
            val binding = ItemTransactionExpandBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return TransactionListExpandViewHolder(
                binding,
                onCollapseClickListener
            )
        }
    }
}
