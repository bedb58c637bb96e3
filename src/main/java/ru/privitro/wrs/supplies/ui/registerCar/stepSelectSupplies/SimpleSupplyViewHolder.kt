/*
 * Fills one supply row from a SimpleSupply: numbers, a reformatted date, the selection checkbox,
 * optional groups and a sender or recipient label. A supply that is already attached to a car gets
 * a disabled, greyed row that cannot be selected. Holders are recycled, so each branch sets every
 * view property it affects; otherwise values left from an earlier item would remain. The adapter
 * creates holders through create and calls bind for each position.
 */
package ru.privitro.wrs.supplies.ui.registerCar.stepSelectSupplies

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ru.privitro.wrs.core.util.date.getParsedDateString
import ru.privitro.wrs.supplies.R
import ru.privitro.wrs.supplies.databinding.SupItemSimpleSupplyBinding
import ru.privitro.wrs.supplies.domain.model.SimpleSupply
import ru.privitro.wrs.supplies.domain.model.TypeFlow

class SimpleSupplyViewHolder(
    val binding: SupItemSimpleSupplyBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(model: SimpleSupply) {
        with(binding) {

            val ctx = root.context

            tvSupplyNumber.text = model.number
            tvInvoiceNumber.text = model.invoiceNumber
            // Turns a year-month-day string of eight digits into day, month and year separated by
            // dots.
            tvDate.text = getParsedDateString(
                model.date,
                inputFormat = "yyyyMMdd",
                outputFormat = "dd.MM.yyyy"
            )
            cbSelect.isChecked = model.selected

            // A non-null attachedToCar marks the supply as taken. A blank value shows the generic
            // "another registration" text; otherwise the value is put into the car text.
            if (model.attachedToCar != null) {
                val carInfo = model.attachedToCar.let {
                    if (it.isBlank())
                        binding.root.context.getString(R.string.supplies_attached_to_another_registration)
                    else
                        binding.root.context.getString(R.string.supplies_attached_to_car, it)
                }

                binding.tvAttachedToCar.text = carInfo

                groupCar.visibility = View.VISIBLE
                // A disabled root does not fire its click listener on touch, so the adapter's
                // onClick is not reached for attached supplies.
                root.isEnabled = false
                cbSelect.isEnabled = false
                root.setBackgroundColor(
                    ContextCompat.getColor(ctx, R.color.supplies_light_gray_disabled)
                )

                ContextCompat.getColor(ctx, R.color.supplies_text_disabled).apply {
                    tvSupplyNumberLabel.setTextColor(this)
                    tvInvoiceNumberLabel.setTextColor(this)
                    tvDateLabel.setTextColor(this)
                }

            } else {
                // Restores the enabled look in full, because this holder may last have shown an
                // attached supply.
                groupCar.visibility = View.GONE
                root.isEnabled = true
                cbSelect.isEnabled = true
                root.setBackgroundColor(
                    ContextCompat.getColor(ctx, R.color.supplies_white)
                )

                ContextCompat.getColor(ctx, R.color.supplies_dark_gray).apply {
                    tvSupplyNumberLabel.setTextColor(this)
                    tvInvoiceNumberLabel.setTextColor(this)
                    tvDateLabel.setTextColor(this)
                }
            }

            // Text is assigned even when its group is hidden, so a group that later becomes
            // visible never shows stale text.
            groupOrderNumber.isVisible = model.isVisibleGroupOrderNumber
            tvNumber.text = model.orderNumber

            groupProvider.isVisible = model.isVisibleGroupProvider
            tvProviderName.text = model.provider

            groupRegistryInvoiceNumber.isVisible = model.isVisibleGroupRegistryInvoiceNumber
            tvRegistryInvoiceNumber.text = model.registryInvoiceNumber

            // Every TypeFlow other than NONE and SENDER is labelled as recipient.
            when (model.typeFlow) {
                TypeFlow.NONE -> {
                    tvTypeFlow.isVisible = false
                }

                TypeFlow.SENDER -> {
                    tvTypeFlow.isVisible = true
                    tvTypeFlow.text = ctx.getString(R.string.supplies_sender_label)
                }

                else -> {
                    tvTypeFlow.isVisible = true
                    tvTypeFlow.text = ctx.getString(R.string.supplies_recipient_label)
                }
            }

            cardNeedSes.isVisible = model.needSes
        }
    }

    companion object {
        /**
         * The binding is inflated with attachToParent false because RecyclerView attaches the item
         * view itself.
         */
        fun create(parent: ViewGroup) =
            SimpleSupplyViewHolder(
                SupItemSimpleSupplyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
    }
}
