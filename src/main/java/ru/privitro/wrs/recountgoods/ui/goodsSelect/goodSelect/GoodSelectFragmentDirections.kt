/*
 * Describes the navigation action from the good-selection screen to the recount input screen. The
 * companion factory is the only way to create the private action class. That class pairs the
 * action id with a Bundle holding the six arguments under fixed keys.
 */
package ru.privitro.wrs.recountgoods.ui.goodsSelect.goodSelect

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.privitro.wrs.recountgoods.R

class GoodSelectFragmentDirections private constructor() {
    private data class ActionGoodSelectFragmentToInputDataRecountGoods(
        val localCode: String,
        val shopId: Long,
        val sap: String,
        val responseId: Long,
        val isManualTask: Boolean,
        val isClosedTask: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_goodSelectFragment_to_inputDataRecountGoods

        /**
         * The getter builds a new Bundle on every access; all fields are vals, so every bundle
         * carries the same values.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
      get() {
            val result = Bundle()
            result.putString("localCode", this.localCode)
            result.putLong("shopId", this.shopId)
            result.putString("sap", this.sap)
            result.putLong("responseId", this.responseId)
            result.putBoolean("isManualTask", this.isManualTask)
            result.putBoolean("isClosedTask", this.isClosedTask)
            return result
        }
    }

    companion object {
        fun actionGoodSelectFragmentToInputDataRecountGoods(
            localCode: String,
            shopId: Long,
            sap: String,
            responseId: Long,
            isManualTask: Boolean,
            isClosedTask: Boolean
        ): NavDirections = ActionGoodSelectFragmentToInputDataRecountGoods(localCode, shopId, sap,
            responseId, isManualTask, isClosedTask)
    }
}
