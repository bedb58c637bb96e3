/*
 * Two row holders for a product attribute list: one edits a date through a dialog, the other picks
 * a dictionary parameter through a spinner. Each is made by its companion create and then bound
 * with the current value and a callback. Neither holder stores the selection; every change goes
 * out through the callback so the owning adapter keeps it.
 */
package ru.privitro.barcode.attributes

import android.app.DatePickerDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.datetime.Clock
import ru.privitro.barcode.databinding.ItemProductAttributeBinding
import ru.privitro.barcode.databinding.ItemProductDateAttributeBinding
import ru.privitro.barcode.models.local.ParameterEntity
import ru.privitro.barcode.models.remote.AttributeWithValue
import ru.privitro.barcode.repo.LabelsRepo

sealed class ProductAttributeViewHolder(view: View) : RecyclerView.ViewHolder(view)  {
    class ProductDateViewHolder(private val binding: ItemProductDateAttributeBinding) : ProductAttributeViewHolder(binding.root) {
        companion object {
            /**
             * Inflates without attaching, since RecyclerView adds the view itself.
             */
            fun create(parent: ViewGroup): ProductDateViewHolder {
                val binding = ItemProductDateAttributeBinding.inflate(LayoutInflater.from(parent.context),
                    parent, false)
                return ProductDateViewHolder(binding)
            }
        }

        fun bind(
            attrId: Long,
            itemName: String,
            attrValue: Date?,
            dateFormat: SimpleDateFormat,
            listener: (Date, Int) -> Unit
        ) {
            binding.tvAttrName.text = "$itemName:"
            // A null date shows an empty label.
            binding.tvDateValue.text = attrValue?.let { dateFormat.format(it) } ?: ""
            binding.root.setOnClickListener {
                // With no stored date the dialog opens on today; the listener captures this bind's
                // values, so each rebind replaces it.
                showDatePicker(itemView.context, attrId, attrValue ?: Date(), listener)
            }
        }

        private fun showDatePicker(
            context: Context,
            attrId: Long,
            attrValue: Date,
            listener: (Date, Int) -> Unit
        ) {
            val setListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
                val selectedDate = Calendar.getInstance()
                selectedDate.set(Calendar.YEAR, year)
                selectedDate.set(Calendar.MONTH, month)
                selectedDate.set(Calendar.DAY_OF_MONTH, day)
                // Reports the holder's adapter position as read when the date is set, not a
                // position fixed at bind time.
                listener(selectedDate.time, absoluteAdapterPosition)
            }

            // Splits the starting Date into the picker's year, zero-based month and day.
            val cal = Calendar.getInstance()
            cal.time = attrValue
            val dialog = DatePickerDialog(context, setListener,
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))

            // attribute 4 allows no future dates, attribute 5 allows no past dates
            if (attrId == LabelsRepo.PRODUCTION_DATE_ATTRIBUTE_ID) {
                // Production dates may be at latest now and expiration dates at earliest now;
                // other date attributes get no limit.
                dialog.datePicker.maxDate = Clock.System.now().toEpochMilliseconds()
            } else if (attrId == LabelsRepo.EXPIRATION_DATE_ATTRIBUTE_ID) {
                dialog.datePicker.minDate = Clock.System.now().toEpochMilliseconds()
            }
            dialog.show()
        }
    }
    class ProductDictionaryViewHolder(private val binding: ItemProductAttributeBinding) : ProductAttributeViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): ProductDictionaryViewHolder {
                val binding = ItemProductAttributeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ProductDictionaryViewHolder(binding)
            }
        }
        fun bind(
            item: AttributeWithValue,
            name: String,
            parameters: List<ParameterEntity>,
            listener: (Long?) -> Unit
        ) {
            // With no parameters the name gets a trailing dash and the spinner is hidden below, so
            // the row shows just that text.
            binding.tvAttrName.text = if (parameters.isEmpty()) "$name: -" else "$name:"

            // A new adapter is made on each bind, and bind sets no selection, so the spinner does
            // not restore a previous choice.
            val parametersAdapter = ParametersAdapter(parameters)
            binding.parametersSpinner.adapter = parametersAdapter

            binding.parametersSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The blank row's id becomes null for the listener, and nothing is reported
                    // when the attribute has no id.
                    if (item.id != null) listener(
                        if(id == ParametersAdapter.PARAMETER_UNSELECTED) null else id
                    )
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}

            }
            binding.parametersSpinner.isVisible = !parameters.isEmpty()
        }
    }
}
