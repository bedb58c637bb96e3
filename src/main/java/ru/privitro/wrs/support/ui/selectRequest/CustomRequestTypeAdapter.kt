/*
 * Shows request types either as collapsible group headers with their items or, while searching, as
 * one flat filtered list. submitList builds a map from each group to its items and fills
 * currentList with collapsed headers only. Clicking a header splices that group's items into or
 * out of currentList. isSearchingMode decides whether getItem, getItemCount and getItemViewType
 * read currentList or the AsyncListDiffer's list, which search fills from the same map. Item
 * clicks in either mode pass the type's id and name to onRequestTypeSelected.
 */
package ru.privitro.wrs.support.ui.selectRequest

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import ru.privitro.wrs.support.domain.model.remote.CustomRequestType
import ru.privitro.wrs.support.ui.selectRequest.viewHolder.GroupViewHolder
import ru.privitro.wrs.support.ui.selectRequest.viewHolder.ItemViewHolder
import ru.privitro.wrs.support.ui.selectRequest.viewHolder.SearchItemViewHolder

class CustomRequestTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The mode changes only after the differ has committed an empty search list: the field is set
     * and every row is rebound inside that commit callback.
     */
    var isSearchingMode = false
        set(value) {
            if (field != value) {
                searchList.submitList(emptyList()) {
                    field = value
                    notifyDataSetChanged()
                }
            }
        }

    private enum class ViewType {
        GROUP,
        ITEM,
        SEARCH
    }

    /**
     * Holds each group with every request type that lists it, so a type that belongs to two groups
     * appears under both.
     */
    private val data: MutableMap<GroupModel, MutableList<ItemModel>> = mutableMapOf()
    private val currentList: MutableList<IModel> = mutableListOf()
    private val searchList = AsyncListDiffer(this, ItemModel.DIFF_UTIL)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GroupViewHolder -> holder.bind(getItem(position) as GroupModel)
            is ItemViewHolder -> {
                // Marks an item as the last of its group when the next row is a header; the bounds
                // check keeps getItem(position + 1) in range.
                val ishLastItem = position < itemCount - 1 && getItem(position + 1) is GroupModel
                holder.bind(getItem(position) as ItemModel, ishLastItem)
            }
            is SearchItemViewHolder -> holder.bind(getItem(position) as ItemModel)
            else -> throw IllegalArgumentException("Unknown View Holder type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The ordinal returned by getItemViewType indexes back into the enum.
        return when(ViewType.values()[viewType]) {
            ViewType.GROUP -> GroupViewHolder.create(parent) { position ->
                val item = getItem(position) as GroupModel
                expandOrCollapseGroup(item)
                // Rebinds the header so that it shows the toggled expanded state.
                notifyItemChanged(position)
            }
            ViewType.ITEM -> ItemViewHolder.create(parent) { position ->
                val item = getItem(position) as ItemModel
                onRequestTypeSelected?.invoke(item.id, item.name)
            }
            ViewType.SEARCH -> SearchItemViewHolder.create(parent) { position ->
                val item = getItem(position) as ItemModel
                onRequestTypeSelected?.invoke(item.id, item.name)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is GroupModel -> ViewType.GROUP.ordinal
            is ItemModel -> if (isSearchingMode) ViewType.SEARCH.ordinal else ViewType.ITEM.ordinal
            else -> throw IllegalArgumentException("Unknown view type!")
        }
    }

    override fun getItemCount(): Int {
        return if (isSearchingMode) searchList.currentList.size else currentList.size
    }

    var onRequestTypeSelected: ((id: Int, name: String) -> Unit)? = null
    var onExpandedItemPositionListener: ((position: Int) -> Unit)? = null

    private fun getItem(index: Int): IModel {
        return if (isSearchingMode) searchList.currentList[index] else currentList[index]
    }

    fun submitList(list: List<CustomRequestType>) {
        data.clear()
        currentList.clear()
        list.forEach { type ->
            type.groups.forEach {
                // Reuses an existing key with the same group id, so a group shared by several
                // types gets only one header.
                val groupModel = data.keys.find { group -> group.id == it.id } ?: GroupModel(it.id, it.name)
                data.getOrPut(groupModel) { mutableListOf() }.add(ItemModel(type.id, type.name, it.id, it.name))
            }
        }
        // At first only headers are shown, ordered by group id: groups 2 and 1 give [group 1,
        // group 2], all collapsed.
        currentList.addAll(data.keys.sortedBy { item -> item.id })
        notifyDataSetChanged()
    }

    private fun expandOrCollapseGroup(group: GroupModel) {
        val position = currentList.indexOf(group)
        var itemsCount = 0
        var atLastPosition = false
        if (group.isExpanded) {
            // удаляем дочерние пункты
            var index = position + 1
            // index never advances, because removeAt shifts the next row into it. The loop
            // therefore stops at the first row outside this group, and notifyItemRangeRemoved
            // receives position + 1.
            while(index < currentList.size && currentList[index] is ItemModel &&
                    (currentList[index] as ItemModel).groupId == group.id) {
                currentList.removeAt(index)
                itemsCount++
            }
            notifyItemRangeRemoved(index, itemsCount)
        } else {
            // вставляем дочерние пункты
            data[group]?.let { items ->
                atLastPosition = position == currentList.size - 1
                // atLastPosition is read before inserting. For a last header at position 4 with 5
                // items, the listener below receives 4 + 3 = 7.
                currentList.addAll(position+1, items)
                notifyItemRangeInserted(position+1, items.size)
                // для последней группы сообщаем позицию, до которой нужно прокрутить (не дальше 3 пунктов)
                if (atLastPosition) onExpandedItemPositionListener?.invoke(position + if (items.size >= 3) 3 else items.size)
            }
        }
        // The flag is flipped last, so the branch above sees the state from before the click.
        group.isExpanded = !group.isExpanded
    }

    fun search(query: String, commitCallback: () -> Unit) {
        // Nothing happens outside search mode. Matching is a case-insensitive substring test under
        // the default locale, a type in several groups appears once by id, and results are sorted
        // by name; an empty query clears the list. commitCallback runs once the differ has applied
        // the new list.
        if (isSearchingMode) {
            searchList.submitList(
                if (query.isNotEmpty()) {
                    data.values.flatten().distinctBy { it.id }.filter { it.name.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault())) }.sortedBy { it.name }
                } else emptyList()
            ) { commitCallback() }
        }
    }

    data class GroupModel(override val id: Int, override val name: String, var isExpanded: Boolean = false): IModel

    data class ItemModel(override val id: Int,
                         override val name: String,
                         val groupId: Int,
                         val groupName: String):IModel {
        companion object {
            /**
             * Two rows are the same type when their ids match; the content check compares every
             * field, group id and name included.
             */
            val DIFF_UTIL = object: DiffUtil.ItemCallback<ItemModel>() {
                override fun areItemsTheSame(oldItem: ItemModel, newItem: ItemModel): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: ItemModel, newItem: ItemModel): Boolean {
                    return oldItem == newItem
                }
            }
        }
    }

    private interface IModel {
        val id: Int
        val name: String
    }

}
