/*
 * Fills one print-task row from a PriceItemUI or a PriceListUI. Both public bind overloads first
 * fill the shared fields (local code, goods name and date range) through the private bind. They
 * then set groupPriceInfo: a price item shows it with the copy count and price type, and a price
 * list hides it. recycle hides the same group, so a reused row does not keep the price block from
 * its previous item. Holders are made only through create, which inflates with attachToParent set
 * to false so that RecyclerView adds the view itself.
 */
package ru.privitro.wrs.priceprinting.ui.printTask

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import java.util.Date

import ru.privitro.wrs.priceprinting.R
import ru.privitro.wrs.priceprinting.databinding.ItemPpPrintTaskItemBinding
import ru.privitro.wrs.priceprinting.domain.model.ui.PriceItemUI
import ru.privitro.wrs.priceprinting.domain.model.ui.PriceListUI
import ru.privitro.wrs.priceprinting.util.format

class PrintTaskViewHolder private constructor(
    private val binding: ItemPpPrintTaskItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): PrintTaskViewHolder {
            val binding = ItemPpPrintTaskItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PrintTaskViewHolder(binding)
        }
    }

    /**
     * Read from itemView on each access instead of being stored in a field.
     */
    private val context: Context get() = itemView.context

    fun bind(item: PriceItemUI) {
        bind(
            localCodeFrom = item.localCodeFrom,
            localCodeTo = item.localCodeTo,
            goodsName = item.goodsName,
            dateRange = item.date
        )

        with(binding) {
            tvCopyCount.text =
                context.getString(R.string.pp_format_copy_count, item.copyCount.toString())
            // A null priceType shows the pp_default_price_type text in place of a name.
            tvPriceType.text = context.getString(
                R.string.pp_format_price_type,
                item.priceType?.name ?: context.getString(R.string.pp_default_price_type)
            )
            // Must be set explicitly here because both recycle and the PriceListUI bind hide this
            // group.
            groupPriceInfo.isVisible = true
        }
    }

    fun bind(item: PriceListUI) {
        bind(
            localCodeFrom = item.localCodeFrom,
            localCodeTo = item.localCodeTo,
            goodsName = item.goodsName,
            dateRange = item.date
        )

        binding.groupPriceInfo.isGone = true
    }

    private fun bind(
        localCodeFrom: String?,
        localCodeTo: String?,
        goodsName: String?,
        dateRange: Pair<Date, Date>?,
    ) {
        with(binding) {
            // A range is built through pp_format_local_code_range only when both ends are present.
            // With a null localCodeTo, localCodeFrom is used alone. A null localCodeFrom gives
            // null text even if localCodeTo is set. For example, "100" and "200" give the
            // formatted range, and "100" with null gives "100".
            tvLocalCode.text = localCodeFrom
                ?.let { lcFrom ->
                    localCodeTo?.let { lcTo ->
                        context.getString(R.string.pp_format_local_code_range, lcFrom, lcTo)
                    } ?: lcFrom
                }
                ?.let { value ->
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    // Adds the pp_lc label and a space, and bolds only the code; with
                    // SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes the bold
                    // style but text added after its end does not.
                    SpannableStringBuilder()
                        .append(context.getString(R.string.pp_lc))
                        .append(" ")
                        .append(
                            value,
                            boldSpan,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                }


            // Visibility depends on localCodeFrom alone, which matches the null case above.
            tvLocalCode.isVisible = localCodeFrom != null

            tvName.text = goodsName
            // An empty name hides the view just as a null one does, even though the text is still
            // assigned.
            tvName.isVisible = !goodsName.isNullOrEmpty()

            // The Pair is destructured into start and end, each formatted with the default
            // format(); a null pair gives null text, and the view is hidden below.
            tvDate.text = dateRange?.let { (startDate, endDate) ->
                context.getString(
                    R.string.pp_format_date_range,
                    startDate.format(),
                    endDate.format()
                )
            }
            tvDate.isGone = dateRange == null
        }
    }

    /**
     * Called from the adapter's onViewRecycled; it resets only the price group because every bind
     * rewrites the shared fields.
     */
    fun recycle() {
        binding.groupPriceInfo.isGone = true
    }
}
