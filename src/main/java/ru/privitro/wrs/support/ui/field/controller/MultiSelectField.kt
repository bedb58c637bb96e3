/*
 * Shows a field whose choices are picked elsewhere: tapping the title hands the current selection
 * to the openSelectScreen callback, and setValues later replaces the selection held in a set.
 * onViewCreated draws one removable chip for each selected value and hides the chip group when the
 * set is empty. Tapping a chip's close icon removes that value from the set and the chip from the
 * group. onValidate marks the title red when nothing is chosen, and getUserAnswer turns the set
 * into one answer value per item.
 */
package ru.privitro.wrs.support.ui.field.controller

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.transition.TransitionManager
import com.google.android.material.chip.Chip
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.databinding.ViewFieldMultiSelectBinding
import ru.privitro.wrs.support.domain.model.FieldAnswer
import ru.privitro.wrs.support.domain.model.remote.RequestTypeField
import ru.privitro.wrs.support.domain.model.remote.ValidValue
import ru.privitro.wrs.support.ui.field.view.FieldViewContainer

class MultiSelectField(
    private val requestTypeField: RequestTypeField,
    private val openSelectScreen: (viewId: Int, selectedValues: Set<ValidValue>) -> Unit
) : AnswerableField<ConstraintLayout, List<FieldAnswer.Value>>(
    requestTypeField.required
) {
    private var _binding: ViewFieldMultiSelectBinding? = null
    val binding: ViewFieldMultiSelectBinding get() = _binding!!

    /**
     * A HashSet, so repeated values collapse to one and chips appear in hash iteration order, not
     * in the order passed to setValues.
     */
    private val selectedValues = HashSet<ValidValue>()

    private var isError: Boolean = false

    override fun onCreateView(context: Context, parent: FieldViewContainer): ConstraintLayout {
        _binding = ViewFieldMultiSelectBinding.inflate(LayoutInflater.from(context), parent, false)
        return binding.root
    }

    override fun onViewCreated(context: Context) {
        with(binding) {
            tvTitle.text = requestTypeField.name
            // Picks the colour from the error flag kept across view re-creation, so the title is
            // black again once a selection has cleared the error.
            setTextColor(getTextView(), if (isError) R.color.red else R.color.black)
            tvTitle.setOnClickListener { openSelectScreen(viewId, selectedValues) }
            tvDescription.text = requestTypeField.description
            chipGroup.visibility = if (selectedValues.size == 0) View.GONE else View.VISIBLE

            selectedValues.forEach { validValue ->
                Chip(context)
                    .apply {
                        isCloseIconVisible = true
                        text = validValue.label
                        closeIcon?.let { closeIcon ->
                            DrawableCompat.setTint(closeIcon, ContextCompat.getColor(context, R.color.gray))
                        }
                        // The delayed transition is started before the chip is removed, so the
                        // group animates the removal; the group is hidden in the same step once
                        // the set is empty.
                        setOnCloseIconClickListener { chip ->
                            selectedValues.remove(validValue)
                            chipGroup.visibility = if (selectedValues.size == 0) View.GONE else View.VISIBLE
                            TransitionManager.beginDelayedTransition(binding.root)
                            chipGroup.removeView(chip)
                        }
                    }
                    .let { chip ->
                        chipGroup.addView(chip)
                    }

            }
        }
    }

    /**
     * findViewById checks the view it is called on first, so this returns tvTitle itself.
     */
    private fun getTextView(): TextView =
        binding.tvTitle.findViewById<TextView>(R.id.tvTitle)!!

    private fun setTextColor(view: TextView, @ColorRes color: Int) {
        view.setTextColor(ContextCompat.getColor(view.context, color))
    }

    fun setValues(selectedValues: List<ValidValue>) {
        // Keeps the error only if the field was already in error and both the old and new
        // selections are empty, so any non-empty list clears it. Chips are not redrawn here, only
        // on the next onViewCreated.
        isError = this.selectedValues.isEmpty() && selectedValues.isEmpty() && isError
        this.selectedValues.clear()
        this.selectedValues.addAll(selectedValues)
    }

    override fun onValidate(): Boolean {
        isError = selectedValues.isEmpty()
        // Only ever sets red; the title returns to black in onViewCreated after the error flag has
        // been cleared.
        if (isError) {
            setTextColor(getTextView(), R.color.red)
        }
        return !isError
    }

    override fun getUserAnswer(view: ConstraintLayout): FieldAnswer<List<FieldAnswer.Value>>? {
        return selectedValues
            .takeIf { it.isNotEmpty() }
            ?.let { checkboxesValues ->
                FieldAnswer(
                    requestTypeField.fieldId,
                    checkboxesValues.map { FieldAnswer.Value(id = it.value.toString()) }
                )
            }
    }

    override fun onDestroyView() {
        _binding = null
    }
}
