/*
 * Shows one good in the add-dates list with its status colour, local code, name and editable
 * expiration dates. Clicks on individual dates become callbacks that carry the good's id. bind
 * fills a freshly bound row, while update redraws only the parts it is given.
 */
package ru.privitro.wrs.expirationdates.ui.addDates.recyclerView.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.privitro.wrs.expirationdates.databinding.ItemAddGoodDateBinding
import ru.privitro.wrs.expirationdates.ui.addDates.AddDateItemUI
import ru.privitro.wrs.expirationdates.ui.addDates.ExpirationDateUI

class AddGoodDateViewHolder(
    private val binding: ItemAddGoodDateBinding,
    private val onSelectDateClicked: (Long, Long?) -> Unit,
    private val onDateRemoved: (Long, Long) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * datesLayout hands each date callback a single value, and these lambdas put item.id in front
     * of it so the owner knows which good the click came from.
     */
    fun bind(item: AddDateItemUI.AddDateGood) =
        with(binding) {
            statusIndicator.setBackgroundResource(item.indicatorColor)
            localCode.text = item.localCode
            name.text = item.name
            datesLayout.setExpirationDates(
                item.expirationDates,
                onSelectDateClicked = { onSelectDateClicked(item.id, it) },
                onRemoveDateClicked = { onDateRemoved(item.id, it) }
            )
        }

    /**
     * A null indicatorColor or expirationDates leaves that part as it is, and localCode and name
     * are never touched, so goodId must be the id of the good already bound here.
     */
    fun update(goodId: Long, indicatorColor: Int?, expirationDates: List<ExpirationDateUI>?): Unit =
        with(binding) {
            indicatorColor?.let { statusIndicator.setBackgroundResource(it) }
            expirationDates?.let {
                datesLayout.setExpirationDates(
                    expirationDates,
                    onSelectDateClicked = { onSelectDateClicked(goodId, it) },
                    onRemoveDateClicked = { onDateRemoved(goodId, it) }
                )
            }
        }

    companion object {
        fun create(
            parent: ViewGroup,
            onSelectDateClicked: (Long, Long?) -> Unit,
            onDateRemoved: (Long, Long) -> Unit,

        ): AddGoodDateViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView adds the item view itself; parent only
            // supplies the layout parameters.
            val binding = ItemAddGoodDateBinding.inflate(inflater, parent, false)
            return AddGoodDateViewHolder(binding, onSelectDateClicked, onDateRemoved)
        }
    }
}
