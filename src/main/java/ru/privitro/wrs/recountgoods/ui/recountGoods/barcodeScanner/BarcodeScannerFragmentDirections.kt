/*
 * Builds the navigation actions that lead out of the barcode scanner screen, each as a
 * NavDirections pairing an action id with an argument Bundle. The companion factories are the only
 * way in, since the outer constructor and both action classes are private; callers get back only
 * the NavDirections interface. The Bundle keys written here must match the keys the destination
 * screens read.
 */
package ru.privitro.wrs.recountgoods.ui.recountGoods.barcodeScanner

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.privitro.wrs.recountgoods.R

class BarcodeScannerFragmentDirections private constructor() {
    companion object {
        /**
         * Only isClosedTask is required. When the others are omitted, shopId and responseId become
         * -1, sap becomes an empty string and both flags become false, and these defaults are
         * still written into the Bundle.
         */
        fun actionBarcodeScannerFragmentToGoodSelectFragment(
            isClosedTask: Boolean,
            shopId: Long = -1L,
            sap: String = "",
            responseId: Long = -1L,
            isManualTask: Boolean = false,
            isNextToInput: Boolean = false
        ): NavDirections =
            ActionBarcodeScannerFragmentToGoodSelectFragment(
                isClosedTask, shopId, sap, responseId, isManualTask, isNextToInput)

        /**
         * Every argument here is required, including localCode, which this action adds on top of
         * the five values the scanner itself receives.
         */
        fun actionBarcodeScannerFragmentToInputDataRecountGoods(
            localCode: String,
            shopId: Long,
            sap: String,
            responseId: Long,
            isManualTask: Boolean,
            isClosedTask: Boolean
        ):
                NavDirections = ActionBarcodeScannerFragmentToInputDataRecountGoods(
            localCode, shopId, sap, responseId, isManualTask, isClosedTask)
    }

    private data class ActionBarcodeScannerFragmentToInputDataRecountGoods(
        val localCode: String,
        val shopId: Long,
        val sap: String,
        val responseId: Long,
        val isManualTask: Boolean,
        val isClosedTask: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_barcodeScannerFragment_to_inputDataRecountGoods
        /**
         * The Bundle is rebuilt on each read of arguments, so changes made to one returned Bundle
         * do not carry over to the next read.
         */
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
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

    private data class ActionBarcodeScannerFragmentToGoodSelectFragment(
        val isClosedTask: Boolean,
        val shopId: Long = -1L,
        val sap: String = "",
        val responseId: Long = -1L,
        val isManualTask: Boolean = false,
        val isNextToInput: Boolean = false
    ) : NavDirections {
        /**
         * This id is looked up among the actions of the current destination when navigating, so
         * the scanner screen must declare it in the navigation graph.
         */
        override val actionId: Int = R.id.action_barcodeScannerFragment_to_goodSelectFragment
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putLong("shopId", this.shopId)
                result.putString("sap", this.sap)
                result.putLong("responseId", this.responseId)
                result.putBoolean("isManualTask", this.isManualTask)
                result.putBoolean("isClosedTask", this.isClosedTask)
                // isNextToInput is the one key this action adds beyond the scanner's own five.
                result.putBoolean("isNextToInput", this.isNextToInput)
                return result
            }
    }
}
