/*
 * Shows a title above a group of chips, one per string in values, with no way to change them.
 * JiraField.createView calls onCreateView to inflate the layout and then onViewCreated to fill it.
 * The binding is usable only from then until onDestroyView.
 */
package ru.privitro.wrs.support.ui.field.controller

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.chip.Chip
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.databinding.ViewFieldMultiSelectBinding
import ru.privitro.wrs.support.ui.field.view.FieldViewContainer

/**
 * This class just displays readed values with title for multi select field, once it created - value will not changes anymore.
 */
class ImmutableMultiSelectField(
    private val title: String,
    private val values: List<String>
) : JiraField<ConstraintLayout>() {

    private var _binding: ViewFieldMultiSelectBinding? = null
    val binding: ViewFieldMultiSelectBinding get() = _binding!!

    override fun onCreateView(context: Context, parent: FieldViewContainer): ConstraintLayout {
        _binding = ViewFieldMultiSelectBinding.inflate(LayoutInflater.from(context), parent, false)
        return binding.root
    }

    override fun onViewCreated(context: Context) = binding.run {
        tvTitle.text = title
        // getDimension already returns pixels, so the size is applied as COMPLEX_UNIT_PX; a scaled
        // unit here would scale the value a second time.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.support_jira_fields_title_size))
        // Clears all four compound drawables, so any icon the shared layout gives the title does
        // not appear on this read-only field.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null,null,null)
        values.forEach { chipGroup.addView(Chip(context).apply {
            text = it
            isClickable = false
        })
        }
    }

    override fun onDestroyView() {
        _binding = null
    }
}
