/*
 * Fills one order row used by both order adapters. It copies the order's text fields into the row
 * and shows the next order date in dotted day.month.year form. It also picks a status label and a
 * coloured icon for each status. Rows are created through create and refilled by bind every time
 * they are reused. Because of that, bind sets every view on each call, so nothing is left over
 * from the order the row showed before.
 */
package ru.privitro.wrs.acceptancegoods.selectorder.presentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale
import ru.privitro.wrs.acceptancegoods.R
import ru.privitro.wrs.acceptancegoods.databinding.OrderItemBinding
import ru.privitro.wrs.acceptancegoods.domain.model.OrderStatus
import ru.privitro.wrs.acceptancegoods.selectorder.domain.model.SimpleOrder

/**
 * Вью холдер для заказов
 */
class SimpleOrderViewHolder(val binding: OrderItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Привязка данных к полям элемента списка
     */
    fun bind(order: SimpleOrder) {
        binding.tvInvoiceNumberValue.text = order.invoiceNumber
        binding.tvOrderNumberValue.text = order.number
        // The count is shown as a plain decimal number.
        binding.tvLocalCodeCountValue.text = order.localCodeCount.toString()

        // Both formats are built again on each bind. Only the separator changes: dashes in the
        // input become dots in the output.
        val targetFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        val iputFormat =  SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        // Returns null instead of throwing when the date can't be parsed
        val date = iputFormat.parse(order.nextOrderDate, ParsePosition(0))
        // Parsing with a ParsePosition starts at index 0 and ignores any text after a matching
        // date. If nothing matches, the raw value is shown unchanged.
        if (date != null) {
            binding.tvNextOrderDate.text = targetFormat.format(date)
        } else {
            binding.tvNextOrderDate.text = order.nextOrderDate
        }

        binding.tvProviderCodeValue.text = order.providerCode
        // Every branch sets both the text and the icon: new is green, in progress is gray and
        // closed is red. This keeps a recycled row from showing the previous order's status.
        when (order.status) {
            OrderStatus.NEW -> {
                binding.tvStatus.text = binding.root.context.getString(R.string.ag_status_new)
                binding.ivStatus.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.ic_status_green
                    )
                )
            }
            OrderStatus.IN_PROGRESS -> {
                binding.tvStatus.text = binding.root.context.getString(R.string.ag_status_in_progress)
                binding.ivStatus.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.ic_status_gray
                    )
                )
            }
            OrderStatus.CLOSED -> {
                binding.tvStatus.text = binding.root.context.getString(R.string.ag_status_closed)
                binding.ivStatus.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.ic_status_red
                    )
                )
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): SimpleOrderViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // The parent is passed so the row gets its layout params, but the view is not
            // attached, because RecyclerView adds it itself.
            val binding = OrderItemBinding.inflate(inflater, parent, false)
            return SimpleOrderViewHolder(binding = binding)
        }
    }
}
