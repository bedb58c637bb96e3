/*
 * Binds a list of add-date rows to three view types, reusing the diff logic and payload keys of
 * BaseExpirationDateAdapter. The row's position decides its view type, onCreateViewHolder builds
 * the matching holder, and the two-argument onBindViewHolder casts the item to the type that
 * holder expects. When DiffUtil hands over a Bundle payload, the three-argument onBindViewHolder
 * updates the holder in place from the changed fields instead of rebinding it.
 */
package ru.privitro.wrs.expirationdates.ui.addDates.recyclerView.adapters

import android.os.Bundle
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.privitro.wrs.expirationdates.ui.addDates.AddDateItemUI
import ru.privitro.wrs.expirationdates.ui.addDates.ExpirationDateUI
import ru.privitro.wrs.expirationdates.ui.addDates.recyclerView.base.BaseExpirationDateAdapter
import ru.privitro.wrs.expirationdates.ui.addDates.recyclerView.viewholders.AddGoodDateViewHolder
import ru.privitro.wrs.expirationdates.ui.addDates.recyclerView.viewholders.FilledCountViewHolder
import ru.privitro.wrs.expirationdates.ui.addDates.recyclerView.viewholders.SupplyInfoViewHolder

/**
 * Both callbacks are passed unchanged to every AddGoodDateViewHolder; the adapter itself never
 * calls them.
 */
internal class AddExpirationDatesAdapter(
    private val onSelectDateClicked: (Long, Long?) -> Unit,
    private val onDateRemoved: (Long, Long) -> Unit
) :
    BaseExpirationDateAdapter() {

    companion object {
        private const val ITEM_SUPPLY_INFO = 0
        private const val ITEM_FILLED_COUNT = 1
        private const val ITEM_GOOD = 2

        /**
         * Default for Bundle.getInt, so that a missing count key can be told apart from a real
         * count of zero.
         */
        private const val NO_VALUE = -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ITEM_SUPPLY_INFO -> SupplyInfoViewHolder.create(parent)
            ITEM_FILLED_COUNT -> FilledCountViewHolder.create(parent)
            ITEM_GOOD -> AddGoodDateViewHolder.create(parent, onSelectDateClicked, onDateRemoved)
            else -> throw IllegalStateException("Unknown viewType")
        }

    /**
     * The casts hold only while the list keeps OrderInfo at position 0, FilledCount at position 1
     * and AddDateGood rows after them, which is the layout getItemViewType assumes.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SupplyInfoViewHolder -> holder.bind(getItem(position) as AddDateItemUI.OrderInfo)
            is FilledCountViewHolder -> holder.bind(getItem(position) as AddDateItemUI.FilledCount)
            is AddGoodDateViewHolder -> holder.bind(getItem(position) as AddDateItemUI.AddDateGood)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        when {
            // Only the first payload is read. An empty list or a first payload that is not a
            // Bundle falls back to super, which does a full bind through the two-argument
            // overload.
            payloads.isNotEmpty() && payloads[0] is Bundle -> {
                val bundle = payloads[0] as Bundle

                when (holder) {
                    is FilledCountViewHolder -> {
                        val filledCount =
                            bundle.getInt(BaseExpirationDateAdapter.DIFF_FILLED_COUNT, NO_VALUE)
                        val allCount = bundle.getInt(BaseExpirationDateAdapter.DIFF_ALL_COUNT, NO_VALUE)

                        // The diff callback writes both counts together, so if either one is
                        // missing the holder is left untouched.
                        if (filledCount != NO_VALUE && allCount != NO_VALUE) {
                            holder.update(filledCount = filledCount, allCount = allCount)
                        }
                    }
                    is AddGoodDateViewHolder -> {
                        // Keys missing from the bundle come back as 0 for the id and null for the
                        // date list. For example, when only the indicator colour changed, the
                        // holder gets id 0 and no dates.
                        val goodId = bundle.getLong(BaseExpirationDateAdapter.DIFF_GOOD_ID)
                        // A colour of 0, whether it was stored or the key is missing, is passed on
                        // as null.
                        val indicatorColor = bundle.getInt(
                            BaseExpirationDateAdapter.DIFF_INDICATOR_COLOR
                        ).takeIf { it != 0 }
                        val expirationDates =
                            bundle.getParcelableArrayList<ExpirationDateUI>(
                                BaseExpirationDateAdapter.DIFF_EXPIRATION_DATES
                            )
                        holder.update(goodId, indicatorColor, expirationDates)
                    }
                }
            }
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> ITEM_SUPPLY_INFO
            1 -> ITEM_FILLED_COUNT
            else -> ITEM_GOOD
        }
    }
}
