/*
 * Lists print tasks together with their statuses in a RecyclerView, with ListAdapter diffing them
 * through PrintTask.WithStatus.DIFF_UTIL. Clicks and swipe-deletes resolve the
 * PrintTask.WithStatus at the holder's current position and pass only its printTask to the
 * OnItemClickListener, so the listener never receives the status. The swipe helper follows the
 * same lifecycle as in PrintTaskAdapter: it is created and attached in onAttachedToRecyclerView,
 * then detached and nulled in onDetachedFromRecyclerView, so it does not keep the RecyclerView
 * after detaching.
 */
package ru.privitro.wrs.priceprinting.ui.printTaskList

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.privitro.wrs.priceprinting.databinding.ItemPpPrintTaskBinding
import ru.privitro.wrs.priceprinting.domain.model.entity.PrintTask
import ru.privitro.wrs.priceprinting.ui.base.adapter.SwipeDeleteHelper
import ru.privitro.wrs.priceprinting.util.DateFormat
import ru.privitro.wrs.priceprinting.util.format
import ru.privitro.wrs.priceprinting.util.setStatus

class PrintTaskListAdapter(
    private val onItemClickListener: OnItemClickListener,
) : ListAdapter<PrintTask.WithStatus, PrintTaskListAdapter.ViewHolder>(PrintTask.WithStatus.DIFF_UTIL) {

    interface OnItemClickListener {
        fun onItemClick(printTask: PrintTask)
        fun onItemDeleteClick(printTask: PrintTask)
    }

    /**
     * Non-null only between onAttachedToRecyclerView and onDetachedFromRecyclerView.
     */
    private var swipeDeleteHelper: SwipeDeleteHelper? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder.create(parent).apply {
            // The position is looked up when the click happens; NO_POSITION means the holder has
            // no current item, and the click is ignored.
            itemView.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(getItem(position).printTask)
                }
            }
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        swipeDeleteHelper = SwipeDeleteHelper(
            context = recyclerView.context,
            onSwipeDelete = { position ->
                try {
                    // A swipe position outside the current list makes getItem throw; the exception
                    // is printed and no delete is requested.
                    onItemClickListener.onItemDeleteClick(getItem(position).printTask)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        ).apply {
            attach(recyclerView)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        // The helper is detached before the reference is dropped so it is released from the
        // RecyclerView it was attached to.
        swipeDeleteHelper?.detach()
        swipeDeleteHelper = null
    }

    class ViewHolder private constructor(
        private val binding: ItemPpPrintTaskBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup): ViewHolder {
                val binding = ItemPpPrintTaskBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ViewHolder(binding)
            }
        }


        /**
         * The title comes from the task type's string resource and the status from the setStatus
         * extension; the creation time is formatted with DateFormat.VIEW_DATE_TIME.
         */
        fun bind(item: PrintTask.WithStatus) {
            with(binding) {
                tvTitle.setText(item.printTask.type.stringRes)
                tvStatus.setStatus(item.status)
                tvDate.text = item.printTask.createdAt.format(DateFormat.VIEW_DATE_TIME)
            }
        }
    }
}
