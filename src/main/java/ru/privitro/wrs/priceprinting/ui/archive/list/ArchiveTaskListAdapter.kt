/*
 * Shows finished print tasks as rows of a paged list, getting load-state rows from
 * NetworkStateAdapter and item diffing from PrintTaskResponse.DIFF_UTIL. Each holder gets its
 * click listener once, when created. On a tap it reads the item at the holder's current position
 * and passes it to the callback. Binding fills the title, a fixed status and the formatted
 * creation date.
 */
package ru.privitro.wrs.priceprinting.ui.archive.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.priceprinting.databinding.ItemPpPrintTaskBinding
import ru.privitro.wrs.priceprinting.domain.common.PrintTaskStatus
import ru.privitro.wrs.priceprinting.domain.model.remote.PrintTaskResponse
import ru.privitro.wrs.priceprinting.ui.base.adapter.NetworkStateAdapter
import ru.privitro.wrs.priceprinting.util.DateFormat
import ru.privitro.wrs.priceprinting.util.format
import ru.privitro.wrs.priceprinting.util.setStatus

/**
 * Адаптер списка завершенных задач на печать ценников
 */
class ArchiveTaskListAdapter(
    private val onItemClickListener: (PrintTaskResponse) -> Unit,
) : NetworkStateAdapter<PrintTaskResponse>(PrintTaskResponse.DIFF_UTIL) {

    /**
     * The listener is set at creation, not in bind, so a reused holder keeps one listener and
     * still reports the item it shows at tap time.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup): ItemViewHolder = ViewHolder.create(parent).apply {
        // A null item from getItem is ignored, so the tap does nothing; so is a tap on a row
        // without a position.
        itemView.setOnClickListener {
            val position = adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                getItem(position)?.run { onItemClickListener(this) }
            }
        }
    }

    override fun onBindItemViewHolder(holder: ItemViewHolder, item: PrintTaskResponse) {
        // Other holder types are skipped, since only this ViewHolder can bind a print task.
        if (holder is ViewHolder) holder.bind(item)
    }

    class ViewHolder private constructor(
        private val binding: ItemPpPrintTaskBinding,
    ) : ItemViewHolder(binding.root) {

        /** Привязка данных к разметке */
        fun bind(item: PrintTaskResponse) {
            binding.tvTitle.setText(item.type.stringRes)
            // The status is always FINISHED, not read from the item, because this list shows
            // archived tasks.
            binding.tvStatus.setStatus(PrintTaskStatus.FINISHED)
            binding.tvDate.setText(item.createDate.format(DateFormat.VIEW_DATE_TIME))
        }

        companion object {
            /** Создание экземпляра */
            fun create(parent: ViewGroup): ViewHolder {
                // attachToRoot is false because the RecyclerView adds the row view itself.
                val binding = ItemPpPrintTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
