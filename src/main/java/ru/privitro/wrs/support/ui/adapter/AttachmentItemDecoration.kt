package ru.privitro.wrs.support.ui.adapter

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.support.R

/**
 * Spaces the attachments of a horizontal list: every item but the first gets a start gap.
 */
class AttachmentItemDecoration(resources: Resources) : RecyclerView.ItemDecoration() {

    private val space = resources.getDimension(R.dimen.support_jira_fields_container_padding).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = space
        }
    }
}
