/*
 * Declares the navigation operations of the write-off module; every destination except the initial
 * screen and the back move takes a sap value.
 */
package ru.privitro.wrs.writingoffgoods.router

interface IRouter {

    fun setInitialFragment(title: String)

    fun goToWritingOffList(
        sap: String,
        useCheckCode: Boolean
    )

    fun goToScanner(sap: String)

    fun goToInputCode(
        sap: String,
        allowEnterRegCode: Boolean
    )

    fun goToSearchGoods(
        sap: String,
        query: String
    )

    fun goToGoodsInfo(
        sap: String,
        localCode: String,
    )

    fun goBackToWritingOffList()
}
