/*
 * Shows one goods row in a RecyclerView and turns plus, minus, typed-count and remove actions into
 * calls on an OnItemClickListener. The same listener also resolves the row's current item from the
 * adapter position. The holder never changes counts itself: it reports the new count and relies on
 * the owner to update the data and rebind. An AtomicBoolean latches after the first plus or minus
 * press and is cleared only at the end of bind, so repeated taps before a rebind send a single
 * change. When deletion is enabled and the item count is zero, leaving the count field with a zero
 * box count deletes the item.
 */
package ru.privitro.wrs.goodsordering.ui.goodList

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import java.util.concurrent.atomic.AtomicBoolean

import ru.privitro.wrs.goodsordering.R
import ru.privitro.wrs.goodsordering.databinding.ItemGordGoodsBinding
import ru.privitro.wrs.goodsordering.domain.model.ui.GoodsUI
import ru.privitro.wrs.goodsordering.util.truncateLeadingZero

class GoodsViewHolder(
    private val binding: ItemGordGoodsBinding,
    private val isDeleteEnable: Boolean,
    private val onItemClickListener: OnItemClickListener,
    ) : RecyclerView.ViewHolder(binding.root) {


    /**
     * Set to true once a plus or minus press is reported and reset only at the end of bind, so
     * further taps before the next bind are ignored. While it is set, the focus listener also
     * skips deletion.
     */
    private val isItemChanged = AtomicBoolean(false)


    /**
     * Callbacks supplied by the owner. getItem maps an adapter position to the item currently
     * shown there.
     */
    interface OnItemClickListener {

        fun onItemCountChanged(item: GoodsUI, count: Int)

        fun onItemDelete(item: GoodsUI)

        fun getItem(position: Int): GoodsUI
    }

    companion object {
        /**
         * Inflates the row without attaching it to parent, because RecyclerView attaches holders
         * itself.
         */
        fun create(
            parent: ViewGroup,
            isDeleteEnable: Boolean,
            onItemClickListener: OnItemClickListener
        ) = GoodsViewHolder(
            binding = ItemGordGoodsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            isDeleteEnable = isDeleteEnable,
            onItemClickListener = onItemClickListener,
        )
    }




    init {
        // The remove button is made visible only when deletion is enabled; otherwise its
        // visibility is left as inflated.
        if (isDeleteEnable) {
            binding.btnRemove.apply {
                isVisible = true

                setOnClickListener {
                    // A click can arrive after the holder has lost its position, and NO_POSITION
                    // is not a valid index for getItem.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    onItemClickListener.onItemDelete(onItemClickListener.getItem(adapterPosition))
                }
            }

        }

        binding.btnPlus.setOnClickListener {
            if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            plusButtonClicked(onItemClickListener.getItem(adapterPosition))
        }
        binding.btnMinus.setOnClickListener {
            if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            minusButtonClicked(onItemClickListener.getItem(adapterPosition), isDeleteEnable)
        }
        binding.etCount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every text change reaches this point, including the setText in bind. bind clears
            // focus before setting the text, so the focus check in inputCountChanged skips that
            // update.
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    inputCountChanged(
                        it,
                        this,
                        onItemClickListener.getItem(adapterPosition)
                    )
                }
            }
        })
    }

    private fun inputCountChanged(editable: Editable, watcher: TextWatcher, item: GoodsUI) {

        binding.etCount.run {

            // Only edits made while the field is focused are treated as user input.
            if (hasFocus()) {
                val count = validateInputCount(editable.toString())
                // The watcher is detached while the text is rewritten to the parsed value, because
                // replace would otherwise re-enter afterTextChanged. For example, text that does
                // not parse as an Int is replaced by "0" and 0 is reported.
                binding.etCount.removeTextChangedListener(watcher)
                editable.replace(0, editable.length, count.toString())
                binding.etCount.addTextChangedListener(watcher)

                onItemClickListener.onItemCountChanged(item, count)
            }
        }
    }

    private fun plusButtonClicked(item: GoodsUI) {
        // Only the first press since the last bind is reported. item.boxCount is the value from
        // that bind, so the count advances only after the owner rebinds.
        if (isItemChanged.compareAndSet(false, true)) {
            onItemClickListener.onItemCountChanged(item, item.boxCount + 1)
        }
    }

    private fun minusButtonClicked(item: GoodsUI, isDeleteEnable: Boolean) {
        // A zero box count ignores minus, so the count never goes below zero.
        if (item.boxCount == 0) return

        if (isItemChanged.compareAndSet(false, true)) {
            val newCount = item.boxCount.minus(1)
            // With deletion enabled, going from 1 to 0 deletes the item instead of reporting a
            // count of 0.
            if (isDeleteEnable && (newCount == 0)) {
                onItemClickListener.onItemDelete(onItemClickListener.getItem(adapterPosition))
            } else {
                onItemClickListener.onItemCountChanged(item, newCount)
            }
        }
    }


    /**
     * Fills the labels from item and sets the count text without reporting it. It then installs
     * the delete-on-blur listener where it applies and finally reopens the plus/minus latch.
     */
    fun bind(item: GoodsUI) {

        with(binding) {
            tvName.text = item.goods.comment
            tvLocalCode.text = item.goods.truncatedLocalCode
            tvLeftOver.text = itemView.context.getString(
                R.string.goods_ord_format_left_over,
                item.goods.leftover.toString()
            )
            tvItemCount.text = itemView.context.getString(
                R.string.goods_ord_format_count,
                item.itemCount.toString()
            )

            tvQuantity.text = itemView.context.getString(
                R.string.goods_ord_format_box_quantity,
                item.goods.quantity.toString()
            )
            tvAvgSells.text = itemView.context.getString(
                R.string.goods_ord_format_avg_sells,
                item.goods.avgSells.toString()
            )

            tvMaxCount.text = itemView.context.getString(
                R.string.goods_ord_format_max_count,
                item.goods.count.toString()
            )
            tvMaxCount.isVisible = true



            // The old focus listener is removed first, so the clearFocus below cannot act on the
            // previously bound item.
            etCount.onFocusChangeListener = null
            val countText = item.boxCount.toString()
            // Drop focus while the text is replaced, then restore it and put the cursor at the end

            val isFocused = etCount.hasFocus()

            etCount.clearFocus()
            etCount.setText(countText)
            if (isFocused) {
                etCount.requestFocus()
            }
            etCount.setSelection(countText.length)

            // Rows whose itemCount is zero get a listener that deletes the item when the field
            // loses focus while its box count is still zero. For example, a user types 0 and then
            // leaves the field.
            if (isDeleteEnable && item.itemCount == 0) {

                etCount.onFocusChangeListener =
                    View.OnFocusChangeListener { view, hasFocus ->
                        if (adapterPosition == RecyclerView.NO_POSITION) return@OnFocusChangeListener
                        // If the data has shrunk, getItem may throw
                        // ArrayIndexOutOfBoundsException; that case is treated as no item.
                        val currentItem = try {
                            onItemClickListener.getItem(adapterPosition)
                        } catch (e: ArrayIndexOutOfBoundsException) {
                            null
                        }
                        // Nothing happens when the field gains focus, while a plus/minus change is
                        // pending, or when no item was found.
                        if (isItemChanged.get() || hasFocus || currentItem == null) {
                            return@OnFocusChangeListener
                        }
                        if (currentItem.boxCount == 0) {
                            // The listener removes itself, so a later focus change cannot request
                            // a second delete for the same row.
                            view.onFocusChangeListener = null
                            onItemClickListener.onItemDelete(onItemClickListener.getItem(adapterPosition))
                        }
                    }
            }
        }

        // This reset comes last, so presses are accepted again only once the row shows the new
        // item.
        isItemChanged.set(false)

    }

    /**
     * Clears focus on the count field and then removes its focus listener.
     */
    fun recycle() {

        with(binding) {
            etCount.clearFocus()
            etCount.onFocusChangeListener = null
        }

    }

    /**
     * Parses the text after truncateLeadingZero. Empty input becomes 0, and any text that is not a
     * valid Int, including numbers outside Int range, also yields 0.
     */
    private fun validateInputCount(text: String): Int {
        return try {
            text.truncateLeadingZero().let {
                if (it.isEmpty()) "0" else it
            }
                .toInt()
        } catch (e: NumberFormatException) {
            0
        }
    }


}
