/*
 * Binds one Good into an item row, filling in its code, name, line total, count-by-price text, an
 * optional comment and a background chosen by count. A long comment starts trimmed, and each click
 * on it toggles between trimmed and full text through the commentTrimmed flag. bind sets that flag
 * back to true for each new item. The click listener set in bind is removed by recycle when the
 * row is recycled.
 */
package ru.privitro.wrs.onlineorders.ui.orderInfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.onlineorders.R
import ru.privitro.wrs.onlineorders.common.toMoneyFormat
import ru.privitro.wrs.onlineorders.databinding.OoItemGoodBinding
import ru.privitro.wrs.onlineorders.domain.model.Good

class GoodViewHolder(val binding: OoItemGoodBinding) : RecyclerView.ViewHolder(binding.root) {

	/**
	 * This flag belongs to the holder, not the item, so bind resets it.
	 */
	private var commentTrimmed = true

	fun bind(good: Good) {

		binding.tvLocalCode.text = good.localCode
		binding.tvGoodName.text = good.name
		// Line total is price times count, so count 3 at price 10 gives 30, formatted by
		// toMoneyFormat and followed by the currency string.
		binding.tvSum.text = (good.price * good.count).toMoneyFormat() + " " + binding.root.context.getString(R.string.oo_rub)
		binding.tvCountPrice.text =
		    "${good.count} x ${good.price.toMoneyFormat()} " + binding.root.context.getString(R.string.oo_rub)

		if (good.comment != null) {
			binding.tvCommentLabel.visibility = View.VISIBLE
			binding.tvComment.visibility = View.VISIBLE
			// Resetting before the first showComment makes a reused holder start trimmed; that
			// call then flips the flag, so the first click shows the full text.
			commentTrimmed = true
			showComment(good.comment!!)
			binding.tvComment.setOnClickListener {
				showComment(good.comment!!)
			}
		}
		else {
			binding.tvCommentLabel.visibility = View.GONE
			binding.tvComment.visibility = View.GONE
		}

		// A count of zero gives the gray background; any other count gives white.
		val color = if(good.count == 0) R.color.oo_gray else R.color.oo_white
		binding.root.setBackgroundColor(ContextCompat.getColor(itemView.context, color))
	}

	// Long comments alternate between trimmed and full text on each call
	private fun showComment(comment: String) {
		if (comment.length > COMMENT_LENGTH) {
			// With COMMENT_LENGTH 100, a 150-character comment shows its first 100 characters plus
			// "..."; comments of 100 characters or fewer take the else branch and leave the flag
			// alone.
			binding.tvComment.text = if (commentTrimmed) comment.substring(0, COMMENT_LENGTH) + "..." else comment
			commentTrimmed = !commentTrimmed
		}
		else {
			binding.tvComment.text = comment
		}
	}

	fun recycle() {
		binding.tvComment.setOnClickListener(null)
	}

	companion object {

		private const val COMMENT_LENGTH = 100

		fun create(parent: ViewGroup): GoodViewHolder {
			// attachToRoot is false because RecyclerView adds the row itself, while parent still
			// supplies the layout params.
			val binding = OoItemGoodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			return GoodViewHolder(binding)
		}
	}
}
