/*
 * Renders one act row in a RecyclerView list, or a loading placeholder when the row's data has not
 * arrived. create inflates the row layout and wraps it. bind fills the date, store, address and
 * status chip and remembers the act. setPlaceholder forgets the act and swaps the content for the
 * loading view. The click listener is set once in init and reads whichever act is remembered, so
 * tapping a placeholder row does nothing.
 */
package ru.privitro.wrs.acceptanceacts.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat

import ru.privitro.wrs.acceptanceacts.R
import ru.privitro.wrs.acceptanceacts.databinding.ItemActBinding
import ru.privitro.wrs.acceptanceacts.domain.models.ActStatus
import ru.privitro.wrs.acceptanceacts.domain.models.ListAct
import ru.privitro.wrs.acceptanceacts.ui.gone
import ru.privitro.wrs.acceptanceacts.ui.getTextResId
import ru.privitro.wrs.acceptanceacts.ui.visible
import ru.privitro.wrs.acceptanceacts.ui.withBoldTitle

class ActViewHolder(
    private val binding: ItemActBinding,
    private val onClick: (ListAct) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The act currently shown, or null while a placeholder is displayed; the click listener relies
     * on this to ignore taps on placeholder rows.
     */
    private var listAct: ListAct? = null

    init {
        binding.rootLayout.setOnClickListener {
            // let on a null receiver skips onClick entirely.
            listAct?.let(onClick)
        }
    }

    fun bind(listAct: ListAct, dateFormat: SimpleDateFormat) {
        val context = itemView.context
        with(binding) {
            // Content is made visible again because a recycled holder may last have shown a
            // placeholder.
            contentLayout.visible()
            loading.gone()

            date.text = dateFormat.format(listAct.createDate)

            shopSap.text =
                listAct.shopSap.withBoldTitle(context, R.string.aa_act_list_store_header)
            address.text = listAct.shopAddress

            with(status) {
                setText(listAct.status.getTextResId())

                // Only NOT_SENT gets white text on the negative colour with an error icon; every
                // other status gets black text on light grey.
                when (listAct.status) {
                    ActStatus.NOT_SENT -> {
                        setTextColor(ContextCompat.getColor(context, R.color.white))
                        setChipBackgroundColorResource(R.color.status_negative)
                        setChipIconResource(R.drawable.ic_error_black_24dp)
                        setChipIconTintResource(R.color.white)
                    }
                    else -> {
                        setTextColor(ContextCompat.getColor(context, R.color.black))
                        setChipBackgroundColorResource(R.color.divider_light_grey)
                        // The icon must be cleared, otherwise a holder recycled from a NOT_SENT
                        // row would keep showing the error icon.
                        chipIcon = null
                    }
                }
            }
        }
        this.listAct = listAct
    }

    fun setPlaceholder() {
        listAct = null
        binding.contentLayout.gone()
        binding.loading.visible()
    }

    companion object {
        fun create(parent: ViewGroup, onClick: (ListAct) -> Unit): ActViewHolder {
            val binding = ItemActBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ActViewHolder(binding, onClick)
        }
    }
}
