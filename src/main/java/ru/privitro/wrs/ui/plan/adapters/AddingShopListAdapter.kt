/*
 * Shows a list of shops followed, until the list is finished, by one extra button row that asks
 * for more. Submitted lists go through ListAdapter's differ, and shopList is replaced only in the
 * commit callback, so item count, view types, ids and binding all read the list the differ has
 * already announced. isFinished adds or removes the button row at index shopList.size, and
 * isProgress is read whenever that row is bound. Binding the button row posts ContinueRequested on
 * EventBus, and so does a tap on it.
 */
package ru.privitro.wrs.ui.plan.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.greenrobot.event.EventBus
import ru.privitro.wrs.core.net.model.Shop2
import ru.privitro.wrs.ui.plan.event.ContinueRequested

class AddingShopListAdapter(private val inflater: LayoutInflater) :
    ListAdapter<Shop2, RecyclerView.ViewHolder>(AddingShopDiffCallback()) {

    /**
     * Positions are read from this copy: the differ's list, taken once the differ has reported its
     * changes, so the rows switch together with what the list has been told.
     */
    private var shopList = listOf<Shop2>()

    /**
     * Read only in onBindViewHolder; setting it sends no notification, so the button row shows the
     * new value on its next bind.
     */
    var isProgress = false

    var isFinished = false
        set(value) {
            val wasFinished = field
            field = value
            // The button row sits at index shopList.size. Example with 3 shops: going from false
            // to true removes position 3, true to false inserts it, and setting false again while
            // unfinished rebinds position 3.
            if (wasFinished == value) notifyItemChanged(shopList.size)
            else if (value) notifyItemRemoved(shopList.size) else notifyItemInserted(shopList.size)
        }

    override fun submitList(list: List<Shop2>?) {
        // The callback runs after the differ has dispatched its updates, so shopList switches at
        // the same moment the RecyclerView learns of the change.
        super.submitList(list) {
            shopList = currentList
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Positions past the last shop map to the button row only while unfinished; shop rows keep
        // the default view type.
        return if (!isFinished && position >= shopList.size) BUTTON_TYPE else super.getItemViewType(
            position
        )
    }

    // While not finished, a trailing button row follows the shops
    override fun getItemCount(): Int {
        return if (isFinished) shopList.size else shopList.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == BUTTON_TYPE) ButtonHolder.getInstance(
            inflater,
            parent
        ) else ShopHolder.getInstance(inflater, parent)
    }

    override fun getItemId(position: Int): Long {
        // The button row gets -1 and each shop its numeric id; RecyclerView uses these ids only
        // when stable ids are enabled.
        return if (getItemViewType(position) == BUTTON_TYPE) -1L else shopList[position].id.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ShopHolder)
            holder.setShop(shopList[position])
        else if (holder is ButtonHolder) {
            holder.setProgress(isProgress)
            // Showing the button row requests continuation
            EventBus.getDefault().post(ContinueRequested())
        }
    }

    class AddingShopDiffCallback : DiffUtil.ItemCallback<Shop2>() {
        /**
         * Rows are matched by id, so a shop whose other fields change is rebound in place rather
         * than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: Shop2, newItem: Shop2): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Compares the fields a shop row shows.
         */
        override fun areContentsTheSame(oldItem: Shop2, newItem: Shop2): Boolean {
            return oldItem.id == newItem.id
                && oldItem.locality == newItem.locality
                && oldItem.sap == newItem.sap
                && oldItem.address == newItem.address
                && oldItem.message == newItem.message
                && oldItem.isSelected == newItem.isSelected
                && oldItem.isSelectable == newItem.isSelectable
        }
    }

    companion object {
        private const val BUTTON_TYPE = 9837459
    }
}
