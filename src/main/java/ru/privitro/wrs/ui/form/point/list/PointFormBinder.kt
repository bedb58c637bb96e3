/*
 * Binds a single point row: it inflates the row layout, shows the point's name and resolution
 * text, and on tap passes the item's group and subGroup to the listener given to the binder.
 */
package ru.privitro.wrs.ui.form.point.list

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.lib.databinding.ItemPointFormBinding
import ru.privitro.wrs.ui.view.recylerView.treeView.LayoutItemType
import ru.privitro.wrs.ui.view.recylerView.treeView.TreeNode
import ru.privitro.wrs.ui.view.recylerView.treeView.TreeViewAdapter
import ru.privitro.wrs.ui.view.recylerView.treeView.TreeViewBinder

class PointFormBinder(
    private val itemClickListener: (Int, Int) -> Unit,
) : TreeViewBinder<PointFormBinder.PointFormHolder, PointFormBinder.PointFormItem>() {

    class PointFormHolder(private val binding: ItemPointFormBinding) : TreeViewBinder.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): PointFormHolder {
                val binding = ItemPointFormBinding
                    .inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                return PointFormHolder(binding)
            }
        }

        /**
         * Replaces the click listener on every bind, so a reused view always reports the item
         * bound to it last.
         */
        fun bind(item: PointFormItem, func: (Int, Int) -> Unit) {
            binding.tvText.text = item.text
            binding.tvResolution.text = item.resolution
            binding.root.setOnClickListener {
                func(item.group, item.subGroup)
            }
        }
    }

    /**
     * group is the header's position in the adapter's form list and subGroup the point's position
     * within that form; resolution is empty rather than null when the form has none.
     */
    class PointFormItem(val text: String, val group: Int, val subGroup: Int, val resolution: String) : LayoutItemType {
        override fun getLayoutId(): Int = R.layout.item_point_form
    }

    override fun provideViewHolder(parent: ViewGroup): PointFormHolder = PointFormHolder.create(parent)

    override fun bindView(holder: PointFormHolder, position: Int, node: TreeNode<PointFormItem>, adapter: TreeViewAdapter) {
        holder.bind(node.content) { group, subGroup -> itemClickListener.invoke(group, subGroup) }
    }

    /**
     * Returns the same layout id that PointFormItem reports.
     */
    override fun getLayoutId(): Int = R.layout.item_point_form

}
