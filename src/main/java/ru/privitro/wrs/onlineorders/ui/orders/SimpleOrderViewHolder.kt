/*
 * Fills one RecyclerView row for a SimpleOrder: create inflates the row layout, and bind writes
 * the order's number, customer, money-formatted sum with a currency label, and a prefixed
 * formatted date into its text views.
 */
package ru.privitro.wrs.onlineorders.ui.orders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.privitro.wrs.onlineorders.R
import ru.privitro.wrs.onlineorders.common.getFormattedDate
import ru.privitro.wrs.onlineorders.common.toMoneyFormat
import ru.privitro.wrs.onlineorders.databinding.OoItemSimpleOrderBinding
import ru.privitro.wrs.onlineorders.domain.model.SimpleOrder

class SimpleOrderViewHolder(val binding: OoItemSimpleOrderBinding) : RecyclerView.ViewHolder(binding.root) {


	fun bind(order: SimpleOrder) {
		with(binding) {
			tvOrderNumber.text = order.number
			tvCustomer.text = order.customer
			// The sum text is the formatted amount, one space, then the localized currency string
			// from resources.
			tvSum.text = "${order.sum.toMoneyFormat()} ${root.context.getString(R.string.oo_rub)}"
			tvOrderDate.text = "${root.context.getString(R.string.oo_from)} ${order.date.getFormattedDate()}"
		}

	}

	companion object {
		fun create(parent: ViewGroup): SimpleOrderViewHolder {
			val layoutInflater = LayoutInflater.from(parent.context)
			// The parent is passed so the row's layout params resolve, but attachToRoot is false
			// because RecyclerView attaches rows itself.
			val binding = OoItemSimpleOrderBinding.inflate(layoutInflater, parent, false)
			return SimpleOrderViewHolder(binding)
		}
	}
}
