/*
 * Base for binders that each serve one tree layout type: a subclass builds its holder from a view
 * group and fills it from a TreeNode at an adapter position.
 */
package ru.privitro.wrs.ui.view.recylerView.treeView

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 4)
abstract class TreeViewBinder<VH : RecyclerView.ViewHolder, M : LayoutItemType> : LayoutItemType {
    abstract fun provideViewHolder(itemView: ViewGroup): VH
    abstract fun bindView(holder: VH, position: Int, node: TreeNode<M>, adapter: TreeViewAdapter)

    @StabilityInferred(parameters = 1)
    open class ViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        // T is chosen by the caller and the cast is unchecked, so a wrong type fails only where
        // the result is used.
        protected fun <T : View> findViewById(@IdRes id: Int): T {
            return itemView.findViewById<View?>(id) as T
        }
    }
}
