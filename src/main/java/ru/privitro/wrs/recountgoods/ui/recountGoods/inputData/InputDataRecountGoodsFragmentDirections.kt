/*
 * Builds the navigation action from the input data screen to the recount goods list. It packs the
 * shop id, the response id and the two task flags into a Bundle under fixed keys. The private
 * constructor and the private action class leave the companion factory as the only way to obtain
 * this NavDirections.
 */
package ru.privitro.wrs.recountgoods.ui.recountGoods.inputData

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.privitro.wrs.recountgoods.R

class InputDataRecountGoodsFragmentDirections private constructor() {
    private data class ActionInputDataRecountGoodsToRecountGoodListFragment(
        val shopId: Long,
        val responseId: Long,
        val isManualTask: Boolean,
        val isClosedTask: Boolean
    ) : NavDirections {
        /**
         * This is the navigation graph action that the NavController follows, and the arguments
         * property supplies the Bundle it receives.
         */
        override val actionId: Int = R.id.action_inputDataRecountGoods_to_recountGoodListFragment

        @Suppress("CONFLICTING_OVERLOADS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("shopId", this.shopId)
                result.putLong("responseId", this.responseId)
                result.putBoolean("isManualTask", this.isManualTask)
                result.putBoolean("isClosedTask", this.isClosedTask)
                return result
            }
    }

    companion object {
        fun actionInputDataRecountGoodsToRecountGoodListFragment(
            shopId: Long,
            responseId: Long,
            isManualTask: Boolean,
            isClosedTask: Boolean
        ): NavDirections = ActionInputDataRecountGoodsToRecountGoodListFragment(shopId, responseId,
                isManualTask, isClosedTask)
    }
}
