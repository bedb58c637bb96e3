/*
 * Gives both adapters one ListAdapter diff setup over AddDateItemUI. DiffCallback matches rows and
 * compares their contents. For changed rows it packs only the changed fields into a Bundle, under
 * the keys in the companion object, and AddExpirationDatesAdapter reads those keys back in its
 * payload bind. When nothing is packed, the payload is null and the row is rebound in full.
 */
package ru.privitro.wrs.expirationdates.ui.addDates.recyclerView.base

import android.os.Bundle

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.privitro.wrs.expirationdates.ui.addDates.AddDateItemUI

internal abstract class BaseExpirationDateAdapter :
    ListAdapter<AddDateItemUI, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * Payload keys shared by getChangePayload and the adapters that read the payload; both sides
     * must use these same constants.
     */
    companion object {
        const val DIFF_GOOD_ID = "DIFF_GOOD_ID"
        const val DIFF_INDICATOR_COLOR = "DIFF_INDICATOR_COLOR"
        const val DIFF_EXPIRATION_DATES = "DIFF_EXPIRATION_DATES"

        const val DIFF_FILLED_COUNT = "DIFF_FILLED_COUNT"
        const val DIFF_ALL_COUNT = "DIFF_ALL_COUNT"
    }

    private class DiffCallback : DiffUtil.ItemCallback<AddDateItemUI>() {

        /**
         * OrderInfo and FilledCount rows count as the same item only when they are fully equal.
         * AddDateGood rows are matched by id alone, so a good whose dates change stays the same
         * row and receives a change payload.
         */
        override fun areItemsTheSame(oldItem: AddDateItemUI, newItem: AddDateItemUI): Boolean {
            return when {
                oldItem is AddDateItemUI.OrderInfo && newItem is AddDateItemUI.OrderInfo -> oldItem == newItem
                oldItem is AddDateItemUI.FilledCount && newItem is AddDateItemUI.FilledCount -> oldItem == newItem
                oldItem is AddDateItemUI.AddDateGood && newItem is AddDateItemUI.AddDateGood -> oldItem.id == newItem.id
                else -> false
            }
        }

        override fun areContentsTheSame(oldItem: AddDateItemUI, newItem: AddDateItemUI): Boolean {
            return when {
                oldItem is AddDateItemUI.OrderInfo && newItem is AddDateItemUI.OrderInfo -> oldItem == newItem
                oldItem is AddDateItemUI.FilledCount && newItem is AddDateItemUI.FilledCount -> oldItem == newItem
                oldItem is AddDateItemUI.AddDateGood && newItem is AddDateItemUI.AddDateGood -> oldItem == newItem
                else -> false
            }
        }

        /**
         * DiffUtil calls this only for rows judged to be the same item whose contents differ.
         */
        override fun getChangePayload(oldItem: AddDateItemUI, newItem: AddDateItemUI): Any? {
            val bundle = Bundle()
            if (oldItem is AddDateItemUI.FilledCount && newItem is AddDateItemUI.FilledCount) {
                val oldFilledCount = oldItem.filledCount
                val newFilledItem = newItem

                if (oldFilledCount != newFilledItem.filledCount) {
                    bundle.putInt(DIFF_FILLED_COUNT, newFilledItem.filledCount)
                    bundle.putInt(DIFF_ALL_COUNT, newFilledItem.allCount)
                }
            } else if (oldItem is AddDateItemUI.AddDateGood && newItem is AddDateItemUI.AddDateGood) {
                val oldGoodItem = oldItem
                val newGoodItem = newItem

                // A good whose colour changes while its dates stay the same yields a bundle
                // holding only DIFF_INDICATOR_COLOR, so the reader sees id 0 and no date list.
                if (oldGoodItem.indicatorColor != newGoodItem.indicatorColor) {
                    bundle.putInt(DIFF_INDICATOR_COLOR, newGoodItem.indicatorColor)
                }

                // List equality compares element by element, so editing, adding, removing or
                // reordering any date sends the id and the full new list.
                if (oldGoodItem.expirationDates != newGoodItem.expirationDates) {
                    bundle.putLong(DIFF_GOOD_ID, newGoodItem.id)

                    //We must convert List to ArrayList
                    bundle.putParcelableArrayList(
                        DIFF_EXPIRATION_DATES,
                        ArrayList(newGoodItem.expirationDates)
                    )
                }
            }

            // An empty bundle means none of the tracked fields changed. super then returns null,
            // and the row gets a full bind.
            return if (bundle.isEmpty) {
                super.getChangePayload(oldItem, newItem)
            } else {
                bundle
            }
        }
    }
}
