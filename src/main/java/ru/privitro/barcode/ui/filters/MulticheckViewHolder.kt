/*
 * Shows one attribute as a RecyclerView row, with its name and the names of its selected
 * parameters, and opens a multi-choice dialog of all its parameters on tap. bind stores the
 * attribute, a copy of the selected ids and the callback; the click listener set in init reads
 * them, so a recycled holder always acts on its latest bind. Ticks in the dialog change
 * currentChecked directly, and Done hands the set to the callback. The row text is not refreshed
 * here; it changes only on the next bind.
 */
package ru.privitro.barcode.ui.filters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.barcode.R
import ru.privitro.barcode.databinding.ItemAttributeMulticheckBinding
import ru.privitro.barcode.models.local.AttributeWithParameters

class MulticheckViewHolder(private val binding: ItemAttributeMulticheckBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private val currentChecked = mutableSetOf<Long>()
    private var attribute: AttributeWithParameters? = null
    private var response: ((List<Long>?) -> Unit)? = null

    fun bind(
        attribute: AttributeWithParameters,
        values: List<Long>?,
        response: (List<Long>?) -> Unit
    ) {
        this.attribute = attribute
        // Cleared before refilling so ids from a previous binding do not carry over.
        currentChecked.clear()
        currentChecked.addAll(values.orEmpty())
        this.response = response
        binding.name.text = attribute.name
        // Follows parameter order, not the order of values: parameters A(1), B(2), C(3) with
        // values [3, 1] show "A, C".
        binding.selection.text =
            attribute.parameters.filter { values != null && values.contains(it.id) }
                .joinToString(", ") {
                    it.name
                }
    }

    init {
        binding.root.setOnClickListener {
            val attr = attribute ?: return@setOnClickListener
            val alertDialog = AlertDialog.Builder(it.context)
            alertDialog.setTitle(attr.name)

            val values = attr.parameters.map { it.name }.toTypedArray()
            // Index-aligned with values, so tick i belongs to attr.parameters[i].
            val booleans = attr.parameters.map { currentChecked.contains(it.id) }.toBooleanArray()
            alertDialog.setMultiChoiceItems(
                values, booleans
            ) { _, index, value ->
                val parameterId = attr.parameters[index].id
                if (value) {
                    currentChecked.add(parameterId)
                } else {
                    currentChecked.remove(parameterId)
                }
            }

            alertDialog.setPositiveButton(R.string.bc_filters_done) { dialog, _ ->
                response?.invoke(if (currentChecked.isEmpty()) null else currentChecked.toList())
                dialog.dismiss()
            }
            // With no cancel path, the dialog closes only through Done.
            alertDialog.setCancelable(false)
            alertDialog.show()
        }
    }

    companion object {
        fun create(parent: ViewGroup): MulticheckViewHolder {
            val binding = ItemAttributeMulticheckBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return MulticheckViewHolder(binding)
        }
    }
}
