/*
 * Binds one inventory goods row, showing the local code, the name, the locale-formatted count and,
 * when present, the box number. It forwards taps on the row and on the edit control to two
 * callbacks, passing the item's local code and box code. Holders are built through create, which
 * inflates the row layout. bind runs once per shown position, and each call replaces the texts,
 * the box visibility and both listeners from the given model.
 */
package ru.privitro.wrs.inventory.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.core.util.setOnSingleClickListener
import ru.privitro.wrs.core.util.toStringWithLocale
import ru.privitro.wrs.inventory.R
import ru.privitro.wrs.inventory.databinding.IpProductItemBinding
import ru.privitro.wrs.inventory.domain.model.ui.InventoryGoodsUI

/**
 * Both callbacks receive the pair (localCode, boxCode) rather than the model, so callers identify
 * the row by these two strings alone.
 */
class ListInventoryHolder(
    private val binding: IpProductItemBinding,
    private val onItemClick: (localCode: String, boxCode: String) -> Unit,
    private val onEditDataClick: (localCode: String, boxCode: String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private val context: Context
        get() = itemView.context

    fun bind(model: InventoryGoodsUI) {

        binding.ipProductItemLocalCode.text =
            binding.root.context.getString(R.string.ip_local_code, model.localCode)
        binding.ipProductItemName.text = model.name

        binding.ipProductItemEditGoodCount.text = model.count.toStringWithLocale()

        // The box number is shown only when the item belongs to a box
        binding.ipProductItemBoxNumber.apply {
            // Visibility is set on every bind, not only when hidden, because recycled views keep
            // the previous row's state. An empty boxCode gives GONE, so the row takes no space.
            // The old text stays in the view but is not shown.
            visibility = if (model.boxCode.isNotEmpty()) {
                text = context.getString(R.string.ip_box_number_with_argument, model.boxCode)
                View.VISIBLE
            } else View.GONE
        }

        // Listeners are reattached on each bind so that they capture this model's codes rather
        // than those of a row previously shown in the recycled view.
        binding.ipProductItemContainer.setOnSingleClickListener {
            onItemClick(model.localCode, model.boxCode)
        }

        binding.ipProductItemEdit.setOnSingleClickListener {
            onEditDataClick(model.localCode, model.boxCode)
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            onItemClick: (localCode: String, boxCode: String) -> Unit,
            onEditDataClick: (localCode: String, boxCode: String) -> Unit
        ): ListInventoryHolder {
            // attachToRoot is false because RecyclerView adds the item view itself. The parent is
            // passed so the layout params of the XML root are resolved against it.
            val binding = IpProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ListInventoryHolder(binding, onItemClick, onEditDataClick)
        }
    }
}
