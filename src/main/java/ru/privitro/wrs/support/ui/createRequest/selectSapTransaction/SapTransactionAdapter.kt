/*
 * Shows paged SAP transaction names as ItemSelect rows. The NetworkStateAdapter base adds the
 * loading or error row, and this class only creates and binds the item rows. A click looks up the
 * row's item by the holder's current position and gives the string to the listener.
 */
package ru.privitro.wrs.support.ui.createRequest.selectSapTransaction

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.support.databinding.ItemSelectBinding
import ru.privitro.wrs.support.ui.adapter.NetworkStateAdapter

/**
 * Paged SAP transaction names; tapping one passes it to the listener set by setOnItemSelected.
 */
class SapTransactionAdapter : NetworkStateAdapter<String>(DIFF_UTIL) {

    /**
     * Null until setOnItemSelected is called, so clicks before then do nothing.
     */
    private var onItemSelected: ((String) -> Unit)? = null

    fun setOnItemSelected(listener: (String) -> Unit) {
        onItemSelected = listener
    }

    override fun onCreateItemViewHolder(parent: ViewGroup): ItemViewHolder {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches the row itself.
        val binding = ItemSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SapTransactionViewHolder(binding).apply {
            // The item is looked up at click time, so a row whose item is not loaded does nothing.
            itemView.setOnClickListener {
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    ?.let { getItem(it) }
                    ?.let { onItemSelected?.invoke(it) }
            }
        }
    }

    /**
     * The cast holds because onCreateItemViewHolder only ever creates SapTransactionViewHolder.
     */
    override fun onBindItemViewHolder(holder: ItemViewHolder, item: String) {
        (holder as SapTransactionViewHolder).bind(item)
    }

    class SapTransactionViewHolder(private val binding: ItemSelectBinding) : ItemViewHolder(binding.root) {
        fun bind(item: String) {
            binding.tvLabel.text = item
        }
    }

    private companion object {
        /**
         * A plain string is both the identity and the content, so two equal names count as one
         * unchanged item.
         */
        val DIFF_UTIL = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
        }
    }
}
