/*
 * Shows each attribute as one line of text in a RecyclerView. updateData replaces the whole
 * backing list, and onBindViewHolder picks a display value for the row. The view holder then fills
 * a string resource with the attribute name and that value.
 */
package ru.privitro.barcode.ui.details

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.barcode.R
import ru.privitro.barcode.databinding.ItemAttributeBinding
import ru.privitro.barcode.models.view.AttributeWithSelectedParameter

class AttributesListAdapter : RecyclerView.Adapter<AttributesListAdapter.AttributesViewHolder>() {

    /**
     * Only updateData changes this list. Positions passed to onBindViewHolder index straight into
     * it.
     */
    private val attributes = ArrayList<AttributeWithSelectedParameter>()

    override fun getItemCount(): Int {
        return attributes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttributesViewHolder {
        return AttributesViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: AttributesViewHolder, position: Int) {
        val attributeName = attributes[position].attributeName
        // Uses the selected parameter's name first, then attributeDateValue, then an empty string.
        // For example, with no parameter and a date value of "01.02", the row shows "01.02".
        val attributeParameterValue =
            attributes[position].parameter?.name ?: attributes[position].attributeDateValue ?: ""
        holder.bind(attributeName, attributeParameterValue)
    }

    fun updateData(newData: List<AttributeWithSelectedParameter>) {
        attributes.clear()
        attributes.addAll(newData)
        // The whole list is swapped without a diff, so every row is rebound.
        notifyDataSetChanged()
    }

    class AttributesViewHolder(private val binding: ItemAttributeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(attributeName: String, parameterName: String) {
            // The resource is formatted with the attribute name as the first argument and the
            // value as the second.
            binding.tvText.text = String.format(
                itemView.resources.getString(R.string.bc_attributes_item_content),
                attributeName,
                parameterName
            )
        }

        companion object {
            fun create(parent: ViewGroup): AttributesViewHolder {
                // The row is inflated without attaching it to parent, because RecyclerView adds
                // the view itself.
                val binding = ItemAttributeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return AttributesViewHolder(binding)
            }
        }
    }
}
