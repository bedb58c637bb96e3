/*
 * Contract for the order-selection screen: the sap value plus order-click and exit handlers.
 */
package ru.privitro.wrs.hard_liquor.selectworkorder.component

interface SelectOrderComponent {

    val sap: String


    fun onOrderClicked(orderId: Long)

    fun onExit()
}
