/*
 * Implements SelectOrderComponent by delegating ComponentContext to the supplied context and
 * reporting exit through the parent's onFinished callback.
 */
package ru.privitro.wrs.hard_liquor.selectworkorder.component

import com.arkivanov.decompose.ComponentContext

class DefaultSelectOrderComponent(
    componentContext: ComponentContext,
    override val sap: String,
    private val onFinished: () -> Unit,
) : SelectOrderComponent, ComponentContext by componentContext {

    override fun onOrderClicked(orderId: Long) {

    }

    override fun onExit() {
        onFinished()
    }
}
