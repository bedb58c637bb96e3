package ru.privitro.wrs.ui.list

import android.content.Context.LAYOUT_INFLATER_SERVICE
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.ListUpdateCallback
import de.greenrobot.event.EventBus
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.model.Checklist
import ru.privitro.wrs.core.net.State
import ru.privitro.wrs.event.TodaySwitchChanged
import ru.privitro.wrs.lib.databinding.FpaItemChecklistBinding
import ru.privitro.wrs.lib.databinding.ItemTodaySwitchBinding

/**
 * `GroupAdapter` is data adapter for checklists list compose and checklist items list compose
 *
 * @property showAny is param that impacts list content; when false the today switch is checked
 * @property headItemsCount is param that says should there be an item with a switcher or not
 * @property groupState is the state passed to each checklist model
 */
class GroupAdapter(
    private var showAny: Boolean,
    headItemsCount: Boolean,
    private val groupState: State
) : ListAdapter<Checklist, GroupAdapterViewHolder>(diffCallback) {
    /**
     * inflater used to create item views, taken from the parent context on first use
     */
    var inflater: LayoutInflater? = null

    companion object {
        /**
         * TODAY_TYPE - this is code of switch item that is on pos = 0
         */
        const val TODAY_TYPE = 139484612
        private val diffCallback = object : DiffUtil.ItemCallback<Checklist>() {
            override fun areItemsTheSame(oldItem: Checklist, newItem: Checklist): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Checklist, newItem: Checklist): Boolean =
                oldItem == newItem
        }
    }

    /**
     * This is 1 when the today switch row sits at position 0, otherwise 0. Every list index is the
     * position minus this value. For example, with the switch and three checklists the count is 4,
     * and position 2 shows item 1.
     */
    private var headItemsCount: Int = if (headItemsCount) 1 else 0

    /**
     * The differ reports list indices; each update reaches the list shifted past the switch row.
     * (Here the name headItemsCount alone is the constructor's flag, hence this@GroupAdapter.)
     */
    private val differ = AsyncListDiffer(object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) =
            notifyItemRangeInserted(position + this@GroupAdapter.headItemsCount, count)
        override fun onRemoved(position: Int, count: Int) =
            notifyItemRangeRemoved(position + this@GroupAdapter.headItemsCount, count)
        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(
            fromPosition + this@GroupAdapter.headItemsCount, toPosition + this@GroupAdapter.headItemsCount
        )
        override fun onChanged(position: Int, count: Int, payload: Any?) =
            notifyItemRangeChanged(position + this@GroupAdapter.headItemsCount, count, payload)
    }, AsyncDifferConfig.Builder(diffCallback).build())

    override fun getCurrentList(): List<Checklist> = differ.currentList

    override fun getItem(position: Int): Checklist = differ.currentList[position]

    /**
     * getItemCount - head items plus regular items
     */
    override fun getItemCount(): Int = headItemsCount + currentList.size

    override fun getItemViewType(position: Int): Int =
        if (position < headItemsCount) TODAY_TYPE else super.getItemViewType(position - headItemsCount)

    /**
     * The switch row reports TODAY_TYPE as a fixed id; other rows take the base id for their list
     * index, not their adapter position.
     */
    override fun getItemId(position: Int): Long =
        if (getItemViewType(position) == TODAY_TYPE) TODAY_TYPE.toLong() else super.getItemId(
            position - headItemsCount
        )

    /**
     * setSwitcher - whether the today switch item is shown
     */
    fun setSwitcher(headItemsCount: Boolean) {
        this.headItemsCount = if (headItemsCount) 1 else 0
    }

    override fun onBindViewHolder(holder: GroupAdapterViewHolder, position: Int) {
        when (holder) {
            is GroupAdapterViewHolder.GHolder -> {
                val item = getItem(position - headItemsCount)
                val model = ChecklistModel(item)
                model.setGroupState(groupState)
                holder.binding.checklist = model
            }
            is GroupAdapterViewHolder.GHolderSwitch -> {
                // The listener is attached before isChecked is set, so a change of state here also
                // posts a TodaySwitchChanged event. Checked means showAny is false, and the event
                // carries !isChecked.
                holder.binding.today.setOnCheckedChangeListener( switchListener)
                holder.binding.today.isChecked = !showAny
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupAdapterViewHolder {
        /** Take the inflater from the parent context on first use */
        inflater ?: run { inflater = parent.context.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater }
        return if (viewType == TODAY_TYPE) {
            val binding =
                DataBindingUtil.inflate<ItemTodaySwitchBinding>(
                    inflater!!,
                    R.layout.item_today_switch,
                    parent,
                    false
                )
            GroupAdapterViewHolder.GHolderSwitch(binding)
        } else {
            val binding =
                DataBindingUtil.inflate<FpaItemChecklistBinding>(
                    inflater!!,
                    R.layout.fpa_item_checklist,
                    parent,
                    false
                )
            GroupAdapterViewHolder.GHolder(binding)
        }
    }

    fun updateShowAny(showAny: Boolean) { this.showAny = showAny }

    /**
     * submitList - submits a copy of the list
     */
    override fun submitList(list: List<Checklist>?) {
        list ?: return differ.submitList(null)
        // A fresh ArrayList is passed each time, so resubmitting the same, possibly mutated, list
        // instance is still diffed rather than skipped as identical. A null list clears the
        // adapter.
        return differ.submitList(ArrayList<Checklist>().apply { addAll(list) })
    }

    /** Listener for today's switcher
     * post event according incoming param
     */
    private val switchListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        EventBus.getDefault().post( TodaySwitchChanged( !isChecked))
    }
}
