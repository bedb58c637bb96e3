/*
 * Binds one SimpleGood to a list row: a shortened local code, the name, the ordered and found box
 * counts, and a status label with a colored icon chosen from GoodStatus. Rows are created through
 * create, which inflates the item layout against the parent RecyclerView.
 */
package ru.privitro.wrs.acceptancegoods.ui.goods

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.acceptancegoods.R
import ru.privitro.wrs.acceptancegoods.common.GoodStatus
import ru.privitro.wrs.acceptancegoods.databinding.GoodItemBinding
import ru.privitro.wrs.acceptancegoods.domain.model.SimpleGood

class GoodViewHolder(val binding: GoodItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

    /**
     * Every view is written on each call, so a recycled holder never keeps text or an icon from
     * the good it showed before. For a 15-character local code the row shows its last 4
     * characters, and a code of 11 characters or fewer shows as empty text.
     */
    fun bind(model: SimpleGood) {
        // Only the part of the local code after its first 11 characters is shown
        binding.tvLocalCodeValue.text = model.localcode.drop(11)
        binding.tvGoodNameValue.text = model.name
        binding.tvBoxOrderedValue.text = model.count.toString()
        binding.tvBoxFoundValue.text = model.countFound.toString()
        // Each status maps to a string resource and a matching drawable: NEW blue, REJECTED red,
        // ACCEPTED green, PARTIALLY_ACCEPTED orange, WAITING_FOR_CHECK light blue. Every branch
        // sets both views, so the label and the icon stay in step.
        when (model.status) {
            GoodStatus.NEW -> {
                binding.tvStatus.text = binding.root.context.getString(R.string.ag_good_status_new)
                // ContextCompat.getDrawable loads the drawable through the row's own context, so
                // it follows that context's theme.
                binding.ivStatus.setImageDrawable(
                        ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.ic_status_blue
                        )
                )
            }
            GoodStatus.REJECTED -> {
                binding.tvStatus.text = binding.root.context.getString(R.string.ag_good_status_rejected)
                binding.ivStatus.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.ic_status_red
                    )
                )
            }
            GoodStatus.ACCEPTED -> {
                binding.tvStatus.text = binding.root.context.getString(R.string.ag_good_status_accepted)
                binding.ivStatus.setImageDrawable(
                        ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.ic_status_green
                        )
                )
            }
            GoodStatus.PARTIALLY_ACCEPTED -> {
                binding.tvStatus.text = binding.root.context.getString(R.string.ag_good_status_accepted_partly)
                binding.ivStatus.setImageDrawable(
                        ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.ic_status_orange
                        )
                )
            }
            GoodStatus.WAITING_FOR_CHECK -> {
                binding.tvStatus.text = binding.root.context.getString(R.string.ag_good_status_waiting_for_check)
                binding.ivStatus.setImageDrawable(
                        ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.ic_status_light_blue
                        )
                )
            }
        }
    }

    companion object {
        /**
         * Passes false for attachToParent because RecyclerView adds the row itself. The parent is
         * still passed so the item layout's root layout params are applied.
         */
        fun create(parent: ViewGroup): GoodViewHolder {
            return GoodViewHolder(
                    GoodItemBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                    )
            )
        }
    }
}
