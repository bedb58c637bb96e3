/*
 * Supplies a spinner with a blank first row followed by one row per parameter, so every position
 * is shifted by one: row n shows params[n-1], while row 0 has a null item, the id
 * PARAMETER_UNSELECTED and empty text.
 */
package ru.privitro.barcode.attributes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import ru.privitro.barcode.R
import ru.privitro.barcode.models.local.ParameterEntity

class ParametersAdapter(private val params: List<ParameterEntity>): BaseAdapter() {
    companion object {
        /**
         * Id reported for the blank row; callers compare against it to turn that row back into
         * null.
         */
        const val PARAMETER_UNSELECTED = -1L
    }
    override fun getCount(): Int {
        // The extra row is the blank entry, so an empty list still yields one row.
        return params.size + 1
    }

    override fun getItem(position: Int): ParameterEntity? {
        return if (position == 0) null else params[position-1]
    }

    override fun getItemId(position: Int): Long {
        return if (position == 0) PARAMETER_UNSELECTED else params[position-1].id
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var retView = convertView
        if (retView == null) {
            retView = LayoutInflater.from(parent?.context)
                .inflate(R.layout.item_parameter, parent, false)
        }
        bind(retView!!, position)
        return retView
    }

    /**
     * Requires the item_parameter layout root to be a TextView, otherwise the cast throws.
     */
    private fun bind(view: View, position: Int) {
        (view as TextView).text = if (position == 0) "" else params[position-1].name
    }
}
