/*
 * Callback interface with a single no-argument method, onLoadMore, that returns nothing.
 */
package ru.privitro.wrs.listeners

interface OnLoadMoreListener {

    fun onLoadMore()

}
