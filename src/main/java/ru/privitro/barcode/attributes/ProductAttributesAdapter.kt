/*
 * Shows a product's attributes as date and dictionary rows and keeps the user's choices in
 * selectedParams, a list kept parallel to attributes by index. updateData fills both lists
 * together; onBindViewHolder reads both at the same position and passes the holder a callback that
 * replaces the entry at that position with a new value.
 */
package ru.privitro.barcode.attributes

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.privitro.barcode.models.AttributeType
import ru.privitro.barcode.models.local.AttributeWithParameters
import ru.privitro.barcode.models.remote.AttributeWithValue

class ProductAttributesAdapter : RecyclerView.Adapter<ProductAttributeViewHolder>() {
    private val attributes = ArrayList<AttributeWithParameters>()
    /**
     * Public so callers can read the choices; after updateData entry i matches attributes[i].
     */
    val selectedParams = ArrayList<AttributeWithValue>()
    private val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    override fun getItemCount(): Int {
        return attributes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductAttributeViewHolder {
        when (viewType) {
            // View types are AttributeType ordinals from getItemViewType; any other value throws.
            AttributeType.DATE.ordinal -> return ProductAttributeViewHolder.ProductDateViewHolder.create(parent)
            AttributeType.DICTIONARY.ordinal -> return ProductAttributeViewHolder.ProductDictionaryViewHolder.create(parent)
            else -> throw IllegalStateException("Invalid itemType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: ProductAttributeViewHolder, position: Int) {

        val attrWithParams = attributes[position]
        val attrWithValue = selectedParams[position]
        if (holder is ProductAttributeViewHolder.ProductDateViewHolder) {
            holder.bind(
                attrWithParams.id,
                attrWithParams.name,
                attrWithValue.dateValue,
                sdf) { value, pos ->
                    selectedParams[position] = AttributeWithValue(attrWithValue.id, attrWithValue.type, attrWithValue.parameterId,value)
                notifyItemChanged(pos)
            }
        } else if (holder is ProductAttributeViewHolder.ProductDictionaryViewHolder) {
            holder.bind(attrWithValue, attrWithParams.name, attrWithParams.parameters) { value ->
                selectedParams[position] = AttributeWithValue(attrWithValue.id, attrWithValue.type, value, null)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return attributes[position].type.ordinal
    }

    fun updateData(attributes: List<AttributeWithParameters>) {
        this.attributes.clear()
        this.attributes.addAll(attributes)
        selectedParams.clear()
        // Dictionary rows start with no parameter; every other type starts with the attribute's
        // date, or now when it has none, so date rows never start empty.
        selectedParams.addAll(attributes.map {
            when (it.type) {
                AttributeType.DICTIONARY -> AttributeWithValue(
                    it.id, it.type, null, null
                )
                else -> AttributeWithValue(
                    it.id, it.type, null, dateValue = it.date ?: Date()
                )
            }
        })
        // Both lists were replaced, so the whole list is redrawn.
        notifyDataSetChanged()
    }

}
