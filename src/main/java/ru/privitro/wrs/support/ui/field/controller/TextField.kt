/*
 * Displays a read-only title and answer pair. A null answer falls back to a "not specified" string
 * resource, and date-picker and user-picker types get a dark gray tinted icon on the left of the
 * answer. The binding is set in onCreateView, read in onViewCreated and cleared in onDestroyView,
 * so binding access outside that span throws.
 */
package ru.privitro.wrs.support.ui.field.controller

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.databinding.ViewFieldTextBinding
import ru.privitro.wrs.support.domain.model.FieldType
import ru.privitro.wrs.support.ui.field.view.FieldViewContainer

/**
 * [JiraField] that can only show values without the ability to be edited
 */
internal class TextField(
    private val fieldType: FieldType,
    private val title: String,
    private val answer: String? = null,
) : JiraField<View>() {

    private var _binding: ViewFieldTextBinding? = null
    /**
     * checkNotNull throws IllegalStateException if read before onCreateView or after
     * onDestroyView.
     */
    val binding get() = checkNotNull(_binding)

    override fun onCreateView(context: Context, parent: FieldViewContainer): View {
        // attachToRoot is false, so the parent only supplies layout params;
        // FieldViewContainer.setFields adds the view itself.
        _binding = ViewFieldTextBinding.inflate(LayoutInflater.from(context), parent, false)
        return binding.root
    }

    override fun onViewCreated(context: Context) {
        binding.tvTitle.text = title
        binding.tvAnswer.text = answer ?: context.getString(R.string.support_not_specified)

        @DrawableRes val compoundDrawableRes = getDrawableRes(fieldType)
        // getDrawableRes returns 0 for every other type, which equals Resources.ID_NULL, so those
        // fields get no icon.
        if (compoundDrawableRes != Resources.ID_NULL) {
            // The icon goes in the left slot, sized by the drawable's own intrinsic bounds.
            binding.tvAnswer.setCompoundDrawablesWithIntrinsicBounds(
                getCompoundDrawable(context, compoundDrawableRes), null, null, null
            )
        }
    }

    @DrawableRes
    private fun getDrawableRes(type: FieldType): Int {
        return when (type) {
            FieldType.DATE_PICKER -> R.drawable.ic_baseline_date_range_24
            FieldType.USER_PICKER -> R.drawable.ic_baseline_assignment_ind_24
            else -> 0
        }
    }

    private fun getCompoundDrawable(context: Context, @DrawableRes id: Int): Drawable? {
        return ContextCompat.getDrawable(context, id)?.apply {
            DrawableCompat.setTint(this, ContextCompat.getColor(context, R.color.darkGray))
        }
    }

    override fun onDestroyView() {
        _binding = null
    }
}
