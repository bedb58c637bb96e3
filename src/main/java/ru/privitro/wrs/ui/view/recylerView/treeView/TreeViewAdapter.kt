package ru.privitro.wrs.ui.view.recylerView.treeView

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter over a tree: shows the roots and the children of every expanded node. A
 * tap on a row goes to the node listener first; unless the listener consumes it, a node with
 * children is expanded or collapsed. Rows are made and bound by the binder whose layout id is the
 * node content's layout id.
 */
open class TreeViewAdapter(private val viewBinders: List<TreeViewBinder<*, *>>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val displayNodes: MutableList<TreeNode<*>> = mutableListOf()
    private var onTreeNodeListener: OnTreeNodeListener? = null

    fun setOnTreeNodeListener(listener: OnTreeNodeListener?) {
        onTreeNodeListener = listener
    }

    /**
     * Replaces the tree with these roots.
     */
    fun refresh(roots: List<TreeNode<*>>) {
        displayNodes.clear()
        roots.forEach { root ->
            displayNodes.add(root)
            if (root.isExpand) displayNodes.addAll(visibleDescendants(root))
        }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = displayNodes[position].content.getLayoutId()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        binderFor(viewType).provideViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val node = displayNodes[position]
        holder.itemView.setOnClickListener {
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) onNodeClick(displayNodes[current], holder)
        }
        @Suppress("UNCHECKED_CAST")
        (binderFor(holder.itemViewType) as TreeViewBinder<RecyclerView.ViewHolder, LayoutItemType>)
            .bindView(holder, position, node as TreeNode<LayoutItemType>, this)
    }

    override fun getItemCount(): Int = displayNodes.size

    private fun onNodeClick(node: TreeNode<*>, holder: RecyclerView.ViewHolder) {
        if (onTreeNodeListener?.onClick(node, holder) == true) return
        if (node.isLeaf) return
        val position = displayNodes.indexOf(node)
        if (node.isExpand) {
            val count = visibleDescendants(node).size
            node.collapse()
            repeat(count) { displayNodes.removeAt(position + 1) }
            notifyItemRangeRemoved(position + 1, count)
        } else {
            node.expand()
            val children = visibleDescendants(node)
            displayNodes.addAll(position + 1, children)
            notifyItemRangeInserted(position + 1, children.size)
        }
    }

    private fun visibleDescendants(node: TreeNode<*>): List<TreeNode<*>> {
        val result = mutableListOf<TreeNode<*>>()
        node.childList.forEach { child ->
            result.add(child)
            if (child.isExpand) result.addAll(visibleDescendants(child))
        }
        return result
    }

    private fun binderFor(layoutId: Int): TreeViewBinder<*, *> =
        viewBinders.first { it.getLayoutId() == layoutId }

    interface OnTreeNodeListener {
        /**
         * Returns true when the tap is consumed and the node must not be toggled.
         */
        fun onClick(node: TreeNode<*>, holder: RecyclerView.ViewHolder): Boolean

        fun onToggle(expanded: Boolean, holder: RecyclerView.ViewHolder)
    }
}
