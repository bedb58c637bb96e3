package ru.privitro.wrs.ui.view.recylerView.treeView

/**
 * An item of the tree list; its layout id is also its view type.
 */
interface LayoutItemType {
    fun getLayoutId(): Int
}
