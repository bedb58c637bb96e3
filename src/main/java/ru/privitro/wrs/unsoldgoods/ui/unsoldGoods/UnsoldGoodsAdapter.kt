/*
 * Feeds UnsoldGood rows into UnsoldGoodViewHolder through a ListAdapter. DiffUtil matches rows by
 * id and rebinds them when equality fails. All listeners are attached once per holder in
 * onCreateViewHolder. Each one looks up the current item through bindingAdapterPosition when it
 * fires, so recycled or moved holders report the right row. The adapter never changes an item
 * itself: every tap or edit goes out through a constructor callback. When readOnly is true, only
 * row and photo taps are wired.
 */
package ru.privitro.wrs.unsoldgoods.ui.unsoldGoods

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.unsoldgoods.domain.model.UnsoldGood

class UnsoldGoodsAdapter(
    private val readOnly: Boolean,
    private val onItemClick: (item: UnsoldGood) -> Unit,
    private val onCommentClick: (item: UnsoldGood) -> Unit,
    private val onIncreaseClick: (item: UnsoldGood) -> Unit,
    private val onDecreaseClick: (item: UnsoldGood) -> Unit,
    private val onAddPhotoClick: (item: UnsoldGood) -> Unit,
    private val onPhotoClick: (item: UnsoldGood) -> Unit,
    private val onDeletePhotoClick: (item: UnsoldGood) -> Unit,
    private val onCountChanged: (item: UnsoldGood, value: Int) -> Unit,
) : ListAdapter<UnsoldGood, UnsoldGoodViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Items count as the same by id. Contents are compared with equals, so any field change,
         * including expanded, rebinds the row.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<UnsoldGood>() {
            override fun areItemsTheSame(oldItem: UnsoldGood, newItem: UnsoldGood): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: UnsoldGood, newItem: UnsoldGood): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): UnsoldGoodViewHolder {
        return UnsoldGoodViewHolder.create(parent).also { holder ->
            holder.itemView.setOnClickListener {
                // NO_POSITION shows the holder is not bound to a current item, for example while
                // it is being removed, so the tap is dropped.
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = getItem(position) ?: return@setOnClickListener
                // Expanded rows ignore row taps, matching the isClickable state set in bind.
                if (item.expanded) return@setOnClickListener
                onItemClick.invoke(item)
            }
            holder.binding.vPhotoClickable.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = getItem(position) ?: return@setOnClickListener
                onPhotoClick(item)
            }
            // This only leaves the also block, so a read-only holder is still returned, with just
            // the row and photo listeners.
            if (readOnly) return@also
            holder.binding.tvComment.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = getItem(position) ?: return@setOnClickListener
                onCommentClick(item)
            }
            holder.binding.vCounter.btnLeft.setOnClickListener {
                // Focus leaves the text field before the step is reported.
                holder.binding.vCounter.etValue.clearFocus()
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = getItem(position) ?: return@setOnClickListener
                onDecreaseClick(item)
            }
            holder.binding.vCounter.btnRight.setOnClickListener {
                holder.binding.vCounter.etValue.clearFocus()
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = getItem(position) ?: return@setOnClickListener
                onIncreaseClick(item)
            }
            // afterTextChanged runs on user typing and also on the setText and clear calls in
            // bind. Text that toInt cannot parse, such as an empty field, "-" or a number beyond
            // Int range, throws NumberFormatException. That exception is only logged, so
            // onCountChanged is not called.
            holder.binding.vCounter.etValue.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    try {
                        // The text is parsed before the position check, so bad input is logged
                        // even for unbound holders.
                        val value = holder.binding.vCounter.etValue.text.toString().toInt()
                        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
                        val item = getItem(holder.bindingAdapterPosition) ?: return
                        onCountChanged.invoke(item, value)
                    } catch (e: NumberFormatException) {
                        Log.d("UnsoldGoodsAdapter", "NumberFormatException")
                    }
                }

            })
            holder.binding.tvAddPhoto.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = getItem(position) ?: return@setOnClickListener
                onAddPhotoClick(item)
            }
            holder.binding.tvDeletePhoto.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = getItem(position) ?: return@setOnClickListener
                onDeletePhotoClick(item)
            }
        }
    }

    override fun onBindViewHolder(
        holder: UnsoldGoodViewHolder, position: Int
    ) {
        // Every row is bound with the adapter-wide readOnly flag, which also decides which
        // attachment the holder shows.
        val item = getItem(position) ?: return
        holder.bind(item, readOnly)
    }
}
