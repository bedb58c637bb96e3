/*
 * Shows one write-off row (code without leading zeros, name, reason, count and item errors) and
 * turns clicks into OnItemChangedListener calls. Handlers are set once in init and fetch the item
 * by adapter position at click time, so a recycled holder acts on the row it now shows. bind must
 * run first, since it stores the expiration-goods flag that the minus, count and reason handlers
 * read.
 */
package ru.privitro.wrs.writingoffgoods.ui.writingOffList

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.writingoffgoods.R
import ru.privitro.wrs.writingoffgoods.databinding.ItemWogWriteOffBinding
import ru.privitro.wrs.writingoffgoods.domain.model.ui.WriteOffGoodsUI
import ru.privitro.wrs.writingoffgoods.utils.truncateLeadingZero

class WritingOffViewHolder private constructor(
    private val isVisibleDeletion: Boolean,
    private val binding: ItemWogWriteOffBinding,
    private val onItemChangedListener: OnItemChangedListener
) : RecyclerView.ViewHolder(binding.root) {
    private val context: Context get() = itemView.context

    /** Признак скоропорт */
    private var isExpirationGoods = false

    init {
        // A true flag hides the remove button but keeps its space in the layout.
        binding.btnRemove.isInvisible = isVisibleDeletion
        // adapterPosition is -1 while the holder is being removed or not yet laid out, so every
        // click handler skips that case rather than ask getItem for row -1.
        binding.btnRemove.setOnClickListener { if (adapterPosition >= 0) onItemChangedListener.onItemDelete(onItemChangedListener.getItem(adapterPosition)) }

        binding.btnPlus.setOnClickListener { if (adapterPosition >= 0) plusButtonClicked(onItemChangedListener.getItem(adapterPosition)) }
        binding.btnMinus.setOnClickListener { if (adapterPosition >= 0) minusButtonClicked(onItemChangedListener.getItem(adapterPosition)) }
        // For expiration goods the count and reason texts do not open the editor, so only the plus
        // and minus buttons change the count.
        binding.tvCount.setOnClickListener { if (isExpirationGoods.not() && adapterPosition >= 0) onItemChangedListener.editItem(onItemChangedListener.getItem(adapterPosition)) }
        binding.tvReason.setOnClickListener { if (isExpirationGoods.not() && adapterPosition >= 0) onItemChangedListener.editItem(onItemChangedListener.getItem(adapterPosition)) }
    }

    fun bind(item: WriteOffGoodsUI, isExpirationGoods: Boolean) {
        this.isExpirationGoods = isExpirationGoods

        binding.tvLocalCode.text = item.writeOff.localCode.truncateLeadingZero()
        binding.tvName.text = item.writeOff.name?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.wog_name_not_indicated)
        binding.tvReason.text = context.getString(R.string.wog_format_write_off_reason, item.writeOff.reason)
        binding.tvCount.text = item.writeOff.count.toString()

        // Both colours are set explicitly because a recycled holder would otherwise keep the pink
        // of an earlier row with errors.
        binding.root.setBackgroundColor(
            if (item.itemErrors.isNotEmpty()) ContextCompat.getColor(context, R.color.light_pink)
            else ContextCompat.getColor(context, R.color.white)
        )

        binding.tvError.text = item.itemErrors.joinToString(separator = "\n\n")
        binding.tvError.isVisible = item.itemErrors.isEmpty().not()
    }

    private fun plusButtonClicked(item: WriteOffGoodsUI) = onItemChangedListener.onItemCountChanged(item, item.writeOff.count + 1)
    /**
     * Expiration goods stop at 1: count 3 becomes 2, and count 1 is left as is. Other goods are
     * always decremented, so 1 becomes 0 and the listener decides what that means.
     */
    private fun minusButtonClicked(item: WriteOffGoodsUI) {
        when {
            item.writeOff.count != 1 && isExpirationGoods -> onItemChangedListener.onItemCountChanged(item, item.writeOff.count - 1)
            isExpirationGoods.not() -> onItemChangedListener.onItemCountChanged(item, item.writeOff.count - 1)
        }
    }

    interface OnItemChangedListener {
        fun onItemCountChanged(item: WriteOffGoodsUI, count: Int)
        fun onItemDelete(item: WriteOffGoodsUI)
        fun editItem(item: WriteOffGoodsUI)
        fun getItem(position: Int): WriteOffGoodsUI
    }

    companion object {
        fun create(
            isVisibleDeletion: Boolean,
            parent: ViewGroup,
            onItemChangedListener: OnItemChangedListener
        ): WritingOffViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemWogWriteOffBinding.inflate(inflater, parent, false)
            return WritingOffViewHolder(isVisibleDeletion, binding, onItemChangedListener)
        }
    }

}
