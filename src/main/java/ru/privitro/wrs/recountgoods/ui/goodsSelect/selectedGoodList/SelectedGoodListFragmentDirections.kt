/*
 * Builds the navigation action from the selected-goods list to the good-selection screen as a
 * NavDirections that carries six arguments in a Bundle. The data class is private and the
 * companion factory is the only way to create it, so callers see only NavDirections.
 */
package ru.privitro.wrs.recountgoods.ui.goodsSelect.selectedGoodList

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.privitro.wrs.recountgoods.R

class SelectedGoodListFragmentDirections private constructor() {
    private data class ActionSelectedGoodListFragmentToGoodSelectFragment(
        val shopId: Long = -1,
        val sap: String = "",
        val responseId: Long = -1,
        val isManualTask: Boolean = false,
        val isClosedTask: Boolean = false,
        val isNextToInput: Boolean = false
    ) : NavDirections {
        /**
         * This id must match an action declared for the current destination in the navigation
         * graph.
         */
        override val actionId: Int = R.id.action_selectedGoodListFragment_to_goodSelectFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read. The keys must match the argument names the
                // destination reads; with defaults, shopId and responseId are -1 and the three
                // flags are false.
                val result = Bundle()
                result.putLong("shopId", this.shopId)
                result.putString("sap", this.sap)
                result.putLong("responseId", this.responseId)
                result.putBoolean("isManualTask", this.isManualTask)
                result.putBoolean("isClosedTask", this.isClosedTask)
                result.putBoolean("isNextToInput", this.isNextToInput)
                return result
            }
    }

    companion object {
        /**
         * Every parameter has a default, so the fragment's call with no arguments yields exactly
         * those default values.
         */
        fun actionSelectedGoodListFragmentToGoodSelectFragment(
            shopId: Long = -1,
            sap: String = "",
            responseId: Long = -1,
            isManualTask: Boolean = false,
            isClosedTask: Boolean = false,
            isNextToInput: Boolean = false
        ): NavDirections =
            ActionSelectedGoodListFragmentToGoodSelectFragment(
                shopId,
                sap,
                responseId,
                isManualTask,
                isClosedTask,
                isNextToInput
            )
    }
}
