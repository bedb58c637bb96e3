/*
 * Shows one document-type filter row and reports user toggles to a callback. Tapping the row flips
 * the checkbox, so row taps and checkbox taps reach the callback through the same listener.
 */
package ru.privitro.wrs.documentapplications.ui.application_filter.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.documentapplications.databinding.VhItemFilterDocTypeBinding
import ru.privitro.wrs.documentapplications.domain.models.FilterDocumentType

class DocumentTypeViewHolder(
    private val binding: VhItemFilterDocTypeBinding,
    private val onDocTypeItemClicked: (FilterDocumentType) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FilterDocumentType) = with(binding) {
        root.setOnClickListener {
            docTypeCheck.isChecked = !docTypeCheck.isChecked
        }
        docTypeCheck.apply {
            // Detaching the listener first keeps restoring a recycled row's checked state from
            // firing the callback.
            setOnCheckedChangeListener(null)
            isChecked = item.isSelected
            // The callback gets the item as bound, not the new checked state; both listener
            // arguments are ignored.
            setOnCheckedChangeListener { _, _ ->
                onDocTypeItemClicked.invoke(item)
            }
        }
        docTypeName.text = item.name
    }

    companion object {

        fun create(
            parent: ViewGroup,
            onItemClicked: (FilterDocumentType) -> Unit
        ): DocumentTypeViewHolder {
            val binding = VhItemFilterDocTypeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return DocumentTypeViewHolder(binding, onItemClicked)
        }

    }

}
