package ru.privitro.wrs.ui.view.recylerView.treeView

/**
 * One node of the tree list: its content, its children and whether they are shown.
 */
class TreeNode<T : LayoutItemType>(val content: T) {
    var parent: TreeNode<*>? = null
        private set

    val childList: MutableList<TreeNode<*>> = mutableListOf()

    var isExpand: Boolean = false
        private set

    val isLeaf: Boolean
        get() = childList.isEmpty()

    fun addChild(node: TreeNode<*>) {
        node.parent = this
        childList.add(node)
    }

    fun addChildren(nodes: List<TreeNode<*>>) {
        nodes.forEach { addChild(it) }
    }

    fun expand() {
        isExpand = true
    }

    fun collapse() {
        isExpand = false
    }

    fun toggle(): Boolean {
        isExpand = !isExpand
        return isExpand
    }
}
