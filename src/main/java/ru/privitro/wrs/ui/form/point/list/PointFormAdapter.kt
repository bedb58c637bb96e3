/*
 * Turns a list of point forms into a two-level tree, a header node per form holding a child node
 * per point, and refreshes the tree adapter, whose two binders draw points and headers.
 */
package ru.privitro.wrs.ui.form.point.list

import ru.privitro.wrs.core.net.model.forms.PointForm
import ru.privitro.wrs.ui.view.recylerView.treeView.TreeNode
import ru.privitro.wrs.ui.view.recylerView.treeView.TreeViewAdapter

class PointFormAdapter(private val itemClickListener: (group: Int, subGroup: Int) -> Unit) :
    TreeViewAdapter(
        listOf(
            PointFormBinder(itemClickListener),
            PointFormHeaderBinder(),
        )
    ) {

    fun setData(pointForms: List<PointForm>) {
        val nodes = createHeaderNodes(pointForms)
        // Only the first header starts expanded; an empty list skips this and refreshes to an
        // empty tree.
        if (nodes.isNotEmpty()) {
            nodes.first().expand()
        }

        super.refresh(nodes)
    }

    private fun createHeaderNodes(list: List<PointForm>): List<TreeNode<PointFormHeaderBinder.PointFormHeaderItem>> =
        list.map { pointForm ->
            TreeNode(PointFormHeaderBinder.PointFormHeaderItem(pointForm.name)).also {
                // Each child's group is this header's position; if the list holds equal forms,
                // indexOf gives all of them the first one's position.
                it.addChildren(createPointFormNodes(pointForm.getPoints(), list.indexOf(pointForm)))
            }
        }

    private fun createPointFormNodes(
        list: List<PointForm>,
        headerIndex: Int
    ): List<TreeNode<PointFormBinder.PointFormItem>> =
        list.map { pointForm ->
            TreeNode(
                PointFormBinder.PointFormItem(
                    text = pointForm.name,
                    group = headerIndex,
                    subGroup = list.indexOf(pointForm),
                    resolution = pointForm.getResolution() ?: "",
                )
            )
        }
}
