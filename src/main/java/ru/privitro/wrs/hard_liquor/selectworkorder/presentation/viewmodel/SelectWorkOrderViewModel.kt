/*
 * Loads work orders for one sap value through HardLiquorApi and reports the outcome as a string in
 * Orbit state. The container starts from a default SelectWorkOrderState, and its onCreate block
 * launches the one fetch. Success and failure both go through reduce, and no side effect is ever
 * posted.
 */
package ru.privitro.wrs.hard_liquor.selectworkorder.presentation.viewmodel

import androidx.lifecycle.ViewModel
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import ru.privitro.wrs.core.ui.CommonSideEffect
import ru.privitro.wrs.hard_liquor.di.HardLiquorApi
import ru.privitro.wrs.hard_liquor.selectworkorder.presentation.SelectWorkOrderState

class SelectWorkOrderViewModel(
    private val sap: String,
    private val hardLiquorApi: HardLiquorApi,
) : ViewModel(), ContainerHost<SelectWorkOrderState, CommonSideEffect> {

    override val container: Container<SelectWorkOrderState, CommonSideEffect> =
        container(SelectWorkOrderState()) {
            fetchWorkOrders()
        }

    private fun fetchWorkOrders() = intent {
        try {
            // The arguments after sap are fixed at 0, 10 and null on every fetch.
            val response = hardLiquorApi.getWorkOrders(sap, 0, 10, null)
            if (response != null) {
                reduce {
                    state.copy("NOT NULL")
                }
            }
        } catch (t: Throwable) {
            // A Throwable with no message, such as Throwable(), stores the fallback text. A null
            // response reaches neither reduce, so the state stays as it was.
            reduce {
                state.copy(t.message ?: "BAD")
            }
        }

    }

}
