/*
 * Lists registrations with ListAdapter, matching rows by id and rebinding them when equals reports
 * a change. Taps call onClick with the item at the holder's current position. While the adapter is
 * attached to a RecyclerView, a SwipeDeleteHelper is held: the swiped callback argument is passed
 * to getItem and the result goes to onDeleteClick. Detaching releases the helper.
 */
package ru.privitro.wrs.supplies.ui.localRegistartions

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.supplies.domain.model.RegistrationWithSupplies

class RegistrationsAdapter(
    private val onClick: (RegistrationWithSupplies) -> (Unit),
    private val onDeleteClick: (RegistrationWithSupplies) -> (Unit)
) :
    ListAdapter<RegistrationWithSupplies, RegistrationViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RegistrationWithSupplies>() {
            override fun areItemsTheSame(
                oldItem: RegistrationWithSupplies,
                newItem: RegistrationWithSupplies
            ) = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: RegistrationWithSupplies,
                newItem: RegistrationWithSupplies
            ) = oldItem == newItem
        }
    }

    /**
     * Non-null only between onAttachedToRecyclerView and onDetachedFromRecyclerView.
     */
    private var swipeDeleteHelper: SwipeDeleteHelper? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegistrationViewHolder {
        val holder = RegistrationViewHolder.create(parent)
        holder.itemView.setOnClickListener {
            // Read at click time rather than at creation because holders are reused; it is
            // NO_POSITION while the row is being removed, so such taps are ignored.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) getItem(position)?.let(onClick)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RegistrationViewHolder, position: Int) {
        getItem(position)?.let(holder::bind)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        swipeDeleteHelper = SwipeDeleteHelper(recyclerView.context) {
            // A stale index makes getItem throw, and onDeleteClick may throw too; both are caught
            // and printed so a swipe cannot crash the list.
            try {
                onDeleteClick(getItem(it))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.apply { attach(recyclerView) }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        swipeDeleteHelper?.detach()
        swipeDeleteHelper = null
    }
}
