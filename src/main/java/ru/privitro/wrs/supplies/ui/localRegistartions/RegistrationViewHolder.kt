/*
 * Fills one registration row: blank car number or driver show "---", supply numbers are joined
 * with commas, the date goes through toDateTime, and the invoice group's visibility follows the
 * invoice number.
 */
package ru.privitro.wrs.supplies.ui.localRegistartions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.supplies.common.toDateTime
import ru.privitro.wrs.supplies.databinding.SupItemRegistrationBinding
import ru.privitro.wrs.supplies.domain.model.RegistrationWithSupplies
import java.util.Date

class RegistrationViewHolder(val binding: SupItemRegistrationBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(model: RegistrationWithSupplies) = with(binding) {
        tvCarNumber.text = model.carNumber.ifBlank { "---" }
        tvDriverName.text = model.driverName.ifBlank { "---" }
        tvSupplyNumbers.text = model.supplies.joinToString(", ") { it.number }
        tvStartDate.text = Date(model.date).toDateTime()
        tvRegistryInvoiceNumber.text = model.registryInvoiceNumber
        // Hidden only when the invoice number is present but blank
        groupRegistryInvoiceNumber.isVisible = model.registryInvoiceNumber?.trim()?.isNotEmpty() != false
    }

    companion object {

        /**
         * attachToParent is false because RecyclerView adds the row view itself.
         */
        fun create(parent: ViewGroup) =
            SupItemRegistrationBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
                .let { RegistrationViewHolder(it) }
    }
}
