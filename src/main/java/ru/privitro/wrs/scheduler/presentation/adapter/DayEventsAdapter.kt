/*
 * Shows a fixed list of display items in a RecyclerView as two kinds of rows: a shop-name header
 * and a day event row. getItemViewType maps each item subtype to a view type, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder casts the item at that position back to its
 * subtype. These casts depend on the holder type matching the item type chosen for the same
 * position. Event rows remember their bound event, so the click listener set when the row is
 * created reports the event currently shown.
 */
package ru.privitro.wrs.scheduler.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.util.setOnSingleClickListener
import ru.privitro.wrs.lib.databinding.FpaItemSchedulerEventBinding
import ru.privitro.wrs.lib.databinding.FpaItemSchedulerEventsHeaderBinding
import ru.privitro.wrs.scheduler.domain.model.DayEvent

class DayEventsAdapter(
    private val items: List<DisplayItem>,
    private val onEventItemClick: (DayEvent) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The when covers every DisplayItem subtype, so adding a subtype fails to compile here until
     * it is given a view type.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is DisplayItem.Header -> TYPE_HEADER
        is DisplayItem.DayEventItem -> TYPE_EVENT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than TYPE_HEADER produces an event row.
        return if (viewType == TYPE_HEADER) {
            HeaderViewHolder(FpaItemSchedulerEventsHeaderBinding.inflate(inflater, parent, false))
        } else {
            EventViewHolder(
                FpaItemSchedulerEventBinding.inflate(inflater, parent, false),
                onEventItemClick
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bind((items[position] as DisplayItem.Header).shopName)
            is EventViewHolder -> holder.bind((items[position] as DisplayItem.DayEventItem).event)
        }
    }

    override fun getItemCount() = items.size

    class HeaderViewHolder(private val binding: FpaItemSchedulerEventsHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(shopName: String?) {
            // A null or empty shop name shows the "shop not found" string resource instead of a
            // blank header.
            if (shopName.isNullOrEmpty())
                binding.itemSchedulerEventsHeaderText.setText(R.string.fpa_shop_not_found)
            else
                binding.itemSchedulerEventsHeaderText.text = shopName
        }
    }

    class EventViewHolder(
        private val binding: FpaItemSchedulerEventBinding,
        private val onEventItemClick: (DayEvent) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Stays null until the first bind, so a tap on a row that has not been bound yet does
         * nothing.
         */
        private var dayEvent: DayEvent? = null

        /**
         * The listener is attached once per holder rather than in bind, so a recycled holder keeps
         * it and reads whichever event dayEvent holds at the moment of the tap.
         */
        init {
            // Repeated taps within the interval are ignored
            binding.root.setOnSingleClickListener(4000) {
                dayEvent?.let { event -> onEventItemClick(event) }
            }
        }

        fun bind(event: DayEvent) {
            // Must be stored before the row can be tapped, because the click handler reads this
            // field rather than the bind argument.
            dayEvent = event
            binding.itemSchedulerEventName.text = event.name
            binding.itemSchedulerEventType.setText(event.typeNameResId)
            binding.itemSchedulerEventBullet.setImageResource(event.bulletResId)
        }
    }

    companion object {
        /**
         * These values only need to differ from each other; they are compared only inside this
         * adapter.
         */
        private const val TYPE_HEADER = 0
        private const val TYPE_EVENT = 1
    }
}
