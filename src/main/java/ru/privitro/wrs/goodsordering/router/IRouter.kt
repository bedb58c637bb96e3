/*
 * Declares the navigation steps from store selection to suppliers, goods and order, plus leaving
 * the order screen.
 */
package ru.privitro.wrs.goodsordering.router

import ru.privitro.wrs.goodsordering.domain.model.remote.Supplier

interface IRouter {
    fun setInitialFragment(title: String, firstInitCallback: () -> Unit)
    /**
     * Defaults declared here also apply to calls through Router, because overrides cannot
     * redeclare them.
     */
    fun goToSupplierListFromSap(
        title: String,
        isFirstInit: Boolean = false,
    )

    fun goToGoodsListFromSupplier(
        title: String,
        supplier: Supplier,
        isFirstInit: Boolean = false,
    )

    fun goToOrderFromGoods(
        title: String,
        supplier: Supplier
    )

    fun goBackFromOrderFragment(onBackPressCallback: () -> Unit)
}
