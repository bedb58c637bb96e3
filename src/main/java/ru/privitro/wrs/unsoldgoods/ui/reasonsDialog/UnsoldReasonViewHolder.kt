/*
 * Holds one row of the reasons list; the adapter builds rows with create and fills each with an
 * UnsoldReason's text through bind.
 */
package ru.privitro.wrs.unsoldgoods.ui.reasonsDialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.unsoldgoods.databinding.UgItemUnsoldReasonBinding
import ru.privitro.wrs.unsoldgoods.domain.model.UnsoldReason

internal class UnsoldReasonViewHolder(val binding: UgItemUnsoldReasonBinding) : RecyclerView.ViewHolder(binding.root) {

	fun bind(model: UnsoldReason) = with(binding) {
		tvReasonName.text = model.reason
	}

	companion object {
		/**
		 * Inflates with attachToRoot false, since RecyclerView attaches each row itself.
		 */
		fun create(parent: ViewGroup) =
			UnsoldReasonViewHolder(
				UgItemUnsoldReasonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			)
	}
}
