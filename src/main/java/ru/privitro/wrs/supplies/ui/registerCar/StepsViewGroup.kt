/*
 * Builds a horizontal row of StepView children and routes their taps and states by step number.
 * initSteps must run before setState. It recreates the children, keys them 1..stepCount in a
 * TreeMap and chains them across the parent with equal weights through ConstraintSet. setState
 * then forwards each map entry to the child with that number and skips numbers that have no view.
 */
package ru.privitro.wrs.supplies.ui.registerCar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import java.util.TreeMap
import ru.privitro.wrs.supplies.domain.model.StepState

class StepsViewGroup : ConstraintLayout {

    var actionClick: ((step: Int) -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrSet: AttributeSet) : super(context, attrSet)

    constructor(context: Context, attrSet: AttributeSet, defStyleAttr: Int) : super(context, attrSet, defStyleAttr)

    companion object {
        private const val DEFAULT_WEIGHT = 1f
    }

    private val steps = TreeMap<Int, StepView>()

    fun initSteps(stepCount: Int) {
        // Repeated calls discard earlier views and mappings along with their listeners.
        removeAllViews()
        steps.clear()
        val ids = mutableListOf<Int>()
        val weights = mutableListOf<Float>()
        (1..stepCount).forEach { step ->
            StepView(context).apply {
                setNumber(step)
                // ConstraintSet refers to children by id, so each step needs a unique generated
                // id.
                val id = View.generateViewId()
                setId(id)
                // Captures step, so a tap on the third view reports 3. The group's actionClick is
                // read at tap time, so it can be assigned after initSteps.
                actionClick = { this@StepsViewGroup.actionClick?.invoke(step) }
                steps[step] = this
                ids.add(id)
                weights.add(DEFAULT_WEIGHT)
                // A width of 0 means match constraints, so the chain weights decide each step's
                // width.
                layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
                this@StepsViewGroup.addView(this)
                // Runs after addView so that setFirst's layout params replace the ones set just
                // above.
                if (step == 1)setFirst()
            }
        }
        ConstraintSet().apply {
            // Copies the current constraints of the new children before the chain is added and
            // applied.
            clone(this@StepsViewGroup)
            createHorizontalChain(
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                ids.toIntArray(),
                weights.toFloatArray(),
                ConstraintSet.CHAIN_SPREAD
            )
            applyTo(this@StepsViewGroup)
        }
    }

    fun setState(state: Map<Int, StepState>) {
        state.forEach {
            // Steps absent from the map keep their previous appearance.
            steps[it.key]?.setState(it.value)
        }
    }
}
