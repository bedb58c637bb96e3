/*
 * Shows the attributes of one chosen group as filter rows and records the user's picks as request
 * entries. Setting either currentGroup or groups recomputes the visible attribute list by matching
 * the group id, so the two can be assigned in either order. Dictionary attributes bind to
 * multi-select rows and every other type to period rows. Each row's callback adds, updates or
 * removes the selectedAttributes entry with that attribute's id, then redraws the whole list.
 */
package ru.privitro.barcode.ui.filters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import ru.privitro.barcode.models.AttributeType
import ru.privitro.barcode.models.local.AttributeWithParameters
import ru.privitro.barcode.models.remote.requests.AttributeWithValuesRequest
import ru.privitro.barcode.models.view.GroupWithAttributes

class AttributesAdapter(private val dateFormat: SimpleDateFormat) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val MULTISELECT = 0
        private const val PERIOD = 1
    }

    /**
     * The setter only recomputes currentAttributes and does not notify the adapter itself.
     */
    var currentGroup: Long? = null
        set(value) {
            field = value
            updateGroup()
        }
    private var currentAttributes: List<AttributeWithParameters> = emptyList()
    /**
     * The row callbacks keep at most one entry per attribute id, and a null selection from a row
     * removes that entry.
     */
    var selectedAttributes = mutableListOf<AttributeWithValuesRequest>()
    var groups: List<GroupWithAttributes> = emptyList()
        set(value) {
            field = value
            updateGroup()
        }

    /**
     * Only DICTIONARY maps to MULTISELECT, and any other type falls through to PERIOD.
     */
    override fun getItemViewType(position: Int): Int =
        if (currentAttributes[position].type == AttributeType.DICTIONARY) MULTISELECT else PERIOD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == MULTISELECT)
            MulticheckViewHolder.create(parent)
        else
            PeriodViewHolder.create(parent)

    override fun getItemCount(): Int = currentAttributes.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val attr = currentAttributes[position]
        if (holder is MulticheckViewHolder) {
            // Passes the current value ids for this attribute, or null when nothing is selected
            // for it yet.
            holder.bind(
                attr, selectedAttributes.firstOrNull { it.id == attr.id }?.valuesIds
            ) { selection ->
                if (selection != null) {
                    selectedAttributes.firstOrNull { it.id == attr.id }?.let {
                        it.valuesIds = selection
                    } ?: run {
                        selectedAttributes.add(
                            AttributeWithValuesRequest(
                                id = attr.id, valuesIds = selection, startDate = null, endDate = null
                            )
                        )
                    }
                } else {
                    selectedAttributes.removeAll {
                        it.id == attr.id
                    }
                }
                // Rebinds every row so that each one reads the updated selection.
                notifyDataSetChanged()
            }
        }
        if (holder is PeriodViewHolder) {
            val selectedAttribute = selectedAttributes.firstOrNull { it.id == attr.id }
            var period: Pair<Date, Date>? = null
            // A period is shown only when both dates are set, so an entry holding only valuesIds
            // yields null here.
            if (selectedAttribute != null && selectedAttribute.startDate != null && selectedAttribute.endDate != null) {
                period = Pair(selectedAttribute.startDate!!, selectedAttribute.endDate!!)
            }
            holder.bind(attr, period, dateFormat) {
                if (it != null) {
                    selectedAttributes.firstOrNull { requestAttribute ->
                        requestAttribute.id == attr.id
                    }?.let { attributeWithValuesRequest ->
                        attributeWithValuesRequest.startDate = it.first
                        attributeWithValuesRequest.endDate = it.second
                    } ?: run {
                        selectedAttributes.add(
                            AttributeWithValuesRequest(
                                id = attr.id, valuesIds = null, startDate = it.first, endDate = it.second
                            )
                        )
                    }
                } else {
                    selectedAttributes.removeAll {
                        it.id == attr.id
                    }
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * If no group matches, or currentGroup is null, the list becomes empty and getItemCount
     * returns 0.
     */
    private fun updateGroup() {
        currentAttributes =
            groups.firstOrNull { group -> group.id == currentGroup }?.attributes ?: emptyList()
    }
}
