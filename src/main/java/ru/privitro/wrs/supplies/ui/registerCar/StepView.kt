/*
 * Shows one numbered step indicator, inflated from SupViewStepBinding into this layout, with a
 * number or completion icon and a connecting line. All three constructors inflate the same layout
 * and forward taps on vStep to actionClick. setState turns a StepState into selected and enabled
 * flags, icon visibility and number colour. setFirst hides the line for the leading step. The view
 * stores nothing beyond its binding; callers supply the number and the state.
 */
package ru.privitro.wrs.supplies.ui.registerCar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.privitro.wrs.supplies.R
import ru.privitro.wrs.supplies.databinding.SupViewStepBinding
import ru.privitro.wrs.supplies.domain.model.StepState

class StepView : ConstraintLayout {
    private val binding: SupViewStepBinding

    /**
     * Receives the id of the tapped inner view, not the step number. StepsViewGroup ignores this
     * argument and passes its own number.
     */
    var actionClick: ((id: Int) -> Unit)? = null

    constructor(context: Context) : super(context) {
        // With attachToParent set to true, the inflated layout becomes this view's children.
        binding = SupViewStepBinding.inflate(LayoutInflater.from(getContext()), this, true)
        binding.vStep.setOnClickListener { actionClick?.invoke(it.id) }
    }

    constructor(context: Context, attrSet: AttributeSet) : super(context, attrSet) {
        binding = SupViewStepBinding.inflate(LayoutInflater.from(getContext()), this, true)
        binding.vStep.setOnClickListener { actionClick?.invoke(it.id) }
    }

    constructor(context: Context, attrSet: AttributeSet, defStyleAttr: Int) : super(context, attrSet, defStyleAttr) {
        binding = SupViewStepBinding.inflate(LayoutInflater.from(getContext()), this, true)
        binding.vStep.setOnClickListener { actionClick?.invoke(it.id) }
    }

    fun setFirst() {
        with(binding) {
            vLine.isVisible = false
            // Replaces the zero-width params that StepsViewGroup sets, so the first step, which
            // has no line, takes its own width instead of a weighted share of the chain.
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }
    }

    fun setState(stepState: StepState) {
        with(binding) {
            // A selected step is drawn like an ENABLED one whatever its state. A selected
            // COMPLETED step therefore shows its number rather than the completion icon.
            if (stepState.selected) {
                vStep.isSelected = true
                vStep.isEnabled = true
                vLine.isEnabled = true

                ivComplete.isVisible = false
                tvNumber.isVisible = true
                tvNumber.setTextColor(ContextCompat.getColor(context, R.color.supplies_green))
            } else {
                when (stepState.state) {
                    StepState.State.ENABLED -> {
                        vStep.isSelected = true
                        vStep.isEnabled = true
                        vLine.isEnabled = true

                        ivComplete.isVisible = false
                        tvNumber.isVisible = true
                        tvNumber.setTextColor(ContextCompat.getColor(context, R.color.supplies_green))
                    }
                    StepState.State.COMPLETED -> {
                        vStep.isSelected = false
                        vStep.isEnabled = true
                        vLine.isEnabled = true
                        ivComplete.isVisible = true
                        tvNumber.isVisible = false
                    }
                    // Disabling vStep also stops its click listener from firing, so taps on
                    // unavailable steps never reach actionClick. The divider colour greys out the
                    // number.
                    StepState.State.DISABLED -> {
                        vStep.isSelected = false
                        vStep.isEnabled = false
                        vLine.isEnabled = false
                        ivComplete.isVisible = false
                        tvNumber.isVisible = true
                        tvNumber.setTextColor(ContextCompat.getColor(context, R.color.supplies_divider))
                    }
                }
            }
        }
    }

    fun setNumber(number: Int) {
        binding.tvNumber.text = number.toString()
    }
}
