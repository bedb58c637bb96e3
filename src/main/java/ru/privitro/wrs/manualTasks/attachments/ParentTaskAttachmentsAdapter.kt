/*
 * Lists a parent task's attachments in a RecyclerView, binding file items and image items to
 * separate data-binding layouts. onCreateViewHolder picks the layout from each item's viewType,
 * and ItemHolder later casts the binding according to the item's class. An item's viewType and its
 * class must therefore agree, or the cast throws.
 */
package ru.privitro.wrs.manualTasks.attachments

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.fixprice.fpa.android.R
import ru.privitro.wrs.lib.databinding.ItemMtFileBinding
import ru.privitro.wrs.lib.databinding.ItemMtImageBinding

class ParentTaskAttachmentsAdapter :
    ListAdapter<MTGalleryItemModel, ParentTaskAttachmentsAdapter.ItemHolder>(DiffCallback()) {

    /**
     * Created from the first parent's context and reused for every later holder.
     */
    private var inflater: LayoutInflater? = null

    private class DiffCallback : DiffUtil.ItemCallback<MTGalleryItemModel>() {

        override fun areItemsTheSame(
            oldItem: MTGalleryItemModel,
            newItem: MTGalleryItemModel,
        ): Boolean {
            // Items match only when equals holds, so any change that equals detects shows up as a
            // removal plus an insertion rather than an in-place update.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: MTGalleryItemModel,
            newItem: MTGalleryItemModel,
        ): Boolean {
            // Called only for items already judged the same, and compares nothing but initialUrl.
            return oldItem.initialUrl == newItem.initialUrl
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        // TYPE_FILE is a file attachment, anything else is an image
        val binding: ViewDataBinding = if (viewType == MTGalleryItemModel.TYPE_FILE) {
            DataBindingUtil.inflate(inflater!!, R.layout.item_mt_file, parent, false)
        } else {
            DataBindingUtil.inflate(inflater!!, R.layout.item_mt_image, parent, false)
        }
        return ItemHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        // Feeds the viewType argument of onCreateViewHolder, which makes the layout choice.
        return getItem(position).viewType
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val viewModel = getItem(position)
        holder.setViewModel(viewModel)
    }

    class ItemHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        fun setViewModel(viewModel: MTGalleryItemModel) {
            // An item of neither class leaves the binding without a viewModel.
            if (viewModel is MTPhotoViewModel) {
                (binding as ItemMtImageBinding).viewModel = viewModel
            } else if (viewModel is MTFileViewModel) {
                (binding as ItemMtFileBinding).viewModel = viewModel
            }
        }
    }
}
