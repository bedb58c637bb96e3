/*
 * Binds the collapsible header rows: each shows a form name and an arrow icon whose rotation
 * reflects the node's expand flag. On every bind it also installs an adapter-wide tree node
 * listener that, when a header with children is clicked, animates the arrow of the clicked holder.
 * The resting rotation comes from bind, while the animated turn comes from onExpand through that
 * listener.
 */
package ru.privitro.wrs.ui.form.point.list

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.lib.databinding.ItemPointFormHeaderBinding
import ru.privitro.wrs.ui.view.recylerView.treeView.LayoutItemType
import ru.privitro.wrs.ui.view.recylerView.treeView.TreeNode
import ru.privitro.wrs.ui.view.recylerView.treeView.TreeViewAdapter
import ru.privitro.wrs.ui.view.recylerView.treeView.TreeViewBinder

class PointFormHeaderBinder :
    TreeViewBinder<PointFormHeaderBinder.PointFormHeaderHolder, PointFormHeaderBinder.PointFormHeaderItem>() {

    class PointFormHeaderHolder(private val binding: ItemPointFormHeaderBinding) :
        TreeViewBinder.ViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup): PointFormHeaderHolder {
                val binding = ItemPointFormHeaderBinding
                    .inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                return PointFormHeaderHolder(binding)
            }
        }

        fun bind(itemNode: TreeNode<PointFormHeaderItem>) {
            binding.tvText.text = itemNode.content.text
            // Sets the rotation for expanded nodes and resets it for collapsed ones, so a
            // reused view does not keep a previous rotation.
            if (itemNode.isExpand) {
                binding.icArrow.rotation = 180f
            } else {
                binding.icArrow.rotation = 0f
            }
        }

        /**
         * Always animates from a fixed start angle, 0 to 180 degrees when expanding and back when
         * collapsing, ending at the same angles bind sets for each state.
         */
        fun onExpand(it: Boolean) {
            val anim = if (it) {
                ObjectAnimator.ofFloat(binding.icArrow, View.ROTATION, 0f, 180f)
            } else {
                ObjectAnimator.ofFloat(binding.icArrow, View.ROTATION, 180f, 0f)
            }
            anim.start()
        }
    }

    class PointFormHeaderItem(val text: String) : LayoutItemType {
        override fun getLayoutId(): Int = R.layout.item_point_form_header
    }

    override fun provideViewHolder(parent: ViewGroup): PointFormHeaderHolder =
        PointFormHeaderHolder.create(parent)

    override fun bindView(
        holder: PointFormHeaderHolder,
        position: Int,
        node: TreeNode<PointFormHeaderItem>,
        adapter: TreeViewAdapter
    ) {
        // The listener is set on the adapter, not the holder, so each header bind replaces the
        // previous one; it reacts to any node, and the holder check in onToggle keeps point rows
        // from being animated.
        adapter.setOnTreeNodeListener(object : TreeViewAdapter.OnTreeNodeListener {
            override fun onClick(node: TreeNode<*>, holder: RecyclerView.ViewHolder): Boolean {
                if (!node.isLeaf) {
                    // Passes the opposite of the node's current flag, so a collapsed header's
                    // arrow turns to 180 degrees; nodes with no children are skipped.
                    onToggle(!node.isExpand, holder)
                }
                return false
            }

            override fun onToggle(expanded: Boolean, holder: RecyclerView.ViewHolder) {
                if (holder is PointFormHeaderHolder) {
                    holder.onExpand(expanded)
                }
            }
        })
        holder.bind(node)
    }

    override fun getLayoutId(): Int = R.layout.item_point_form_header

}
