/*
 * Shows one act's full details as a single flat RecyclerView list of three row kinds: an info row,
 * section headers and task rows. submitActFullInfo flattens an ActFullInfo into that list and
 * hands it to ListAdapter, which diffs it against the previous list through Differ. Each row's
 * kind is mapped to a TYPE value, which picks the view holder to create, and binding then casts
 * the row to the matching item class. Task rows receive the photo-click callback, and the info and
 * task rows share one date formatter for the default locale.
 */
package ru.privitro.wrs.acceptanceacts.ui.actdetails

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import java.util.Locale
import ru.privitro.wrs.acceptanceacts.domain.models.ActFullInfo
import ru.privitro.wrs.acceptanceacts.domain.models.ActFullInfoTask
import ru.privitro.wrs.acceptanceacts.ui.actdetails.ActDetailsViewHolder.TYPE
import ru.privitro.wrs.acceptanceacts.ui.userReadDayFormat

class ActDetailsAdapter(private val onPhotoClick: (ActFullInfoTask) -> Unit) :
  ListAdapter<ActDetailsListItem, ActDetailsViewHolder>(Differ) {

  private val dateFormatter = userReadDayFormat(Locale.getDefault())

  /**
   * The int returned here comes back as viewType in onCreateViewHolder, where TYPE.forInt maps it
   * back to a holder kind.
   */
  override fun getItemViewType(position: Int): Int {
    val item = getItem(position)
    return TYPE.viewType(item).intVal
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActDetailsViewHolder {
    return when (TYPE.forInt(viewType)) {
      TYPE.TASK -> ActDetailsViewHolder.Task.create(parent, onPhotoClick)
      TYPE.HEADER -> ActDetailsViewHolder.Header.create(parent)
      TYPE.INFO -> ActDetailsViewHolder.Info.create(parent)
    }
  }

  override fun onBindViewHolder(holder: ActDetailsViewHolder, position: Int) {
    val item = getItem(position)

    // These casts hold only while TYPE.viewType pairs each item class with the holder of the same
    // name.
    when (holder) {
      is ActDetailsViewHolder.Task -> holder.bind(
          item as ActDetailsListItem.Task, dateFormatter
      )
      is ActDetailsViewHolder.Header -> holder.bind(item as ActDetailsListItem.Header)
      is ActDetailsViewHolder.Info -> holder.bind(item as ActDetailsListItem.Info, dateFormatter)
    }
  }

  fun submitActFullInfo(actInfo: ActFullInfo) {
    val items: MutableList<ActDetailsListItem> = mutableListOf()

    items.add(ActDetailsListItem.Info(actInfo))

    // Null sections leave only the info row, and a section whose tasks are null gets just its
    // header. For example, sections with ids 2 and 1 give Info, Header 1, its tasks, then Header 2
    // and its tasks.
    actInfo.sections?.sortedBy { it.id }?.forEach { section ->
      items.add(ActDetailsListItem.Header(section))
      section.tasks?.forEach {
        items.add(ActDetailsListItem.Task(it))
      }
    }

    submitList(items)
  }

  /**
   * isSame decides which old and new rows are the same entry, and equals decides whether that
   * entry must be rebound.
   */
  private object Differ : DiffUtil.ItemCallback<ActDetailsListItem>() {
    override fun areItemsTheSame(oldItem: ActDetailsListItem, newItem: ActDetailsListItem): Boolean {
      return oldItem.isSame(newItem)
    }

    override fun areContentsTheSame(oldItem: ActDetailsListItem, newItem: ActDetailsListItem): Boolean {
      return oldItem == newItem
    }
  }
}
