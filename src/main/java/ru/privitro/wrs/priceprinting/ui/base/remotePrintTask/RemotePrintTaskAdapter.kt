/*
 * Lists remote print job elements in a RecyclerView. Each row shows a local code or code range, a
 * product name and a modification date range, plus copy count and price type only for price tag
 * tasks. The task type is held by the adapter, set by the two-argument submitList and passed to
 * every bind, so that overload must be called before rows are bound. Item changes are decided by
 * PrintJobElement.DIFF_UTIL. The view holder sets each field's visibility itself and relies on
 * onViewRecycled to hide the price group again.
 */
package ru.privitro.wrs.priceprinting.ui.base.remotePrintTask

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.bold
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.priceprinting.R
import ru.privitro.wrs.priceprinting.databinding.ItemPpPrintTaskItemBinding
import ru.privitro.wrs.priceprinting.domain.common.PrintTaskType
import ru.privitro.wrs.priceprinting.domain.model.remote.PrintJobElement
import ru.privitro.wrs.priceprinting.util.format
import ru.privitro.wrs.priceprinting.util.truncateLeadingZero

class RemotePrintTaskAdapter :
    ListAdapter<PrintJobElement, RemotePrintTaskAdapter.ViewHolder>(PrintJobElement.DIFF_UTIL) {

    /**
     * Shared by all rows and replaced on each call of the two-argument submitList.
     */
    private var printTaskType: PrintTaskType? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder.create(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // Binding with no type set throws, for example when only the inherited one-argument
        // submitList was ever called.
        val type = printTaskType
            ?: throw IllegalArgumentException("Print Task Type is null! ")
        holder.bind(item, type)
    }

    /**
     * bind only ever shows groupPriceInfo and never hides it, so hiding it here keeps a reused
     * holder from showing price info on a row of another task type.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        holder.recycle()
    }

    fun submitList(list: List<PrintJobElement>, printTaskType: PrintTaskType) {
        // The type is stored before the list is submitted so that rows bound from this list see
        // it.
        this.printTaskType = printTaskType
        submitList(list)
    }

    class ViewHolder private constructor(
        private val binding: ItemPpPrintTaskItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private val context: Context
            get() = itemView.context


        fun bind(item: PrintJobElement, printTaskType: PrintTaskType) {
            with(binding) {
                // Null when localCodeFrom is missing. With a localCodeTo, both trimmed codes fill
                // the range format string; otherwise the trimmed start code stands alone. The
                // number follows the pp_lc label and a space, in bold.
                tvLocalCode.text =
                    item.localCodeFrom?.truncateLeadingZero()?.let { lcFrom ->
                        (item.localCodeTo?.truncateLeadingZero()?.let { lcTo ->
                            context.getString(
                                R.string.pp_format_local_code_range,
                                lcFrom,
                                lcTo
                            )
                        } ?: lcFrom).let { number ->
                            SpannableStringBuilder().append(context.getString(R.string.pp_lc))
                                .append(" ")
                                .bold {
                                    append(number)
                                }
                        }
                    }

                tvLocalCode.isVisible = item.localCodeFrom != null

                tvName.text = item.productName
                // Hidden for both a null and an empty name.
                tvName.isVisible = item.productName?.isNotEmpty() == true

                // Text stays null unless both ends of the modification range exist, matching the
                // visibility check below.
                tvDate.text = item.modifiedFrom?.let { dateFrom ->
                    item.modifiedTo?.let { dateTo ->
                        context.getString(
                            R.string.pp_format_date_range,
                            dateFrom.format(),
                            dateTo.format()
                        )
                    }
                }
                tvDate.isVisible = item.modifiedFrom != null && item.modifiedTo != null

                if (printTaskType == PrintTaskType.PRICE_TAGS) {
                    // A missing copy count shows as 0, and a missing price tag type shows as the
                    // default price type string.
                    tvCopyCount.text =
                        context.getString(R.string.pp_format_copy_count, (item.copyCount ?: 0).toString())
                    tvPriceType.text = context.getString(
                        R.string.pp_format_price_type, item.priceTagType
                            ?: context.getString(R.string.pp_default_price_type)
                    )
                    groupPriceInfo.isVisible = true
                }
            }
        }

        fun recycle() {
            with(binding) {
                groupPriceInfo.isVisible = false
            }
        }

        companion object {
            /**
             * Inflates with attachToRoot false because RecyclerView attaches item views itself.
             */
            fun create(parent: ViewGroup) =
                ViewHolder(
                    ItemPpPrintTaskItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
        }
    }

}
