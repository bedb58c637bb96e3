/*
 * Shows a title above a read-only list of checkboxes, one per string in values.
 * JiraField.createView calls onCreateView, which inflates the layout, and then onViewCreated,
 * which fills it. After onDestroyView clears the binding, reading binding throws until a view is
 * created again.
 */
package ru.privitro.wrs.support.ui.field.controller

import android.content.Context
import android.view.LayoutInflater
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import ru.privitro.wrs.support.databinding.SupportViewFieldMultiCheckboxesBinding
import ru.privitro.wrs.support.ui.field.view.FieldViewContainer

/**
 *  This class just displays readed values with title for multi check boxes field, once it created - value is not changeable.
 */
class ImmutableMultiCheckBoxesField(
    private val title: String,
    private val values: List<String>
) : JiraField<ConstraintLayout>() {

    private var _binding: SupportViewFieldMultiCheckboxesBinding? = null
    val binding: SupportViewFieldMultiCheckboxesBinding get() = _binding!!

    override fun onCreateView(context: Context, parent: FieldViewContainer): ConstraintLayout {
        _binding = SupportViewFieldMultiCheckboxesBinding.inflate(LayoutInflater.from(context), parent, false)
        return binding.root
    }

    override fun onViewCreated(context: Context) = binding.run {
        checkboxesTitle.text = title
        values.forEach {
            // Each box starts checked and takes neither focus nor clicks, so every value reads as
            // selected and stays that way. Each rebuild inflates a new container, so boxes are not
            // added twice.
            checkboxesContainer.addView(CheckBox(context).apply {
                isFocusable = false
                isClickable = false
                isChecked = true
                text = it
            })
        }
    }

    override fun onDestroyView() {
        _binding = null
    }
}
