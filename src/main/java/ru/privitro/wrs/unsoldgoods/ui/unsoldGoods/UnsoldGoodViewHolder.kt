/*
 * Draws one unsold-good row in a list from an UnsoldGood and a readOnly flag. The companion
 * factory inflates the item layout, and bind maps the item onto the row's views: status color,
 * text fields, recount editor, comment styling, a round photo preview and which sections are
 * visible. readOnly picks the photo source: item.attachment when true, item.localAttachment
 * otherwise. item.expanded switches between a collapsed summary and the full group of editing
 * controls.
 */
package ru.privitro.wrs.unsoldgoods.ui.unsoldGoods

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.CircleCropTransformation
import java.io.File
import ru.privitro.wrs.unsoldgoods.R
import ru.privitro.wrs.unsoldgoods.databinding.UgItemUnsoldGoodBinding
import ru.privitro.wrs.unsoldgoods.domain.model.UnsoldGood

class UnsoldGoodViewHolder(val binding: UgItemUnsoldGoodBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): UnsoldGoodViewHolder {
            // The view is inflated against the parent so it gets proper layout params, with
            // attachToRoot false because RecyclerView attaches it itself.
            val binding = UgItemUnsoldGoodBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return UnsoldGoodViewHolder(binding)
        }
    }

    fun bind(item: UnsoldGood, readOnly: Boolean) {
        // Only collapsed rows take root clicks, so a tap can open them; the adapter also ignores
        // root taps on expanded rows.
        binding.root.isClickable = !item.expanded

        val required = item.required
        @ColorRes
        val statusColor = if (required) {
            if (
                item.comment != null
                && item.recount != null
                && if (readOnly) {
                    item.attachment != null
                } else {
                    item.localAttachment != null
                }
            ) {
                R.color.ug_green
            } else {
                R.color.ug_red
            }
        } else {
            if (item.comment != null && item.recount != null) {
                R.color.ug_green
            } else {
                R.color.ug_white
            }
        }
        binding.vStatusColor.setBackgroundColor(
            ContextCompat.getColor(
                binding.root.context, statusColor
            )
        )

        binding.tvGoodName.text = "${item.localcode} - ${item.name}"
        binding.tvLastSupply.text = item.lastDeliveryDate
        binding.tvRemains.text = "${item.quantity}"
        binding.tvDays.text = "${item.daysWithoutSales}"
        // The plural form follows daysWithoutSales, so the label matches counts such as 1 or 5.
        binding.tvDaysLabel.text = binding.root.context.resources.getQuantityString(
            R.plurals.ug_days_plural, item.daysWithoutSales
        )

        val daysTextColor = if (required) R.color.ug_red else R.color.ug_dark_gray
        val daysBackground = if (required) {
            R.drawable.ug_background_days_card
        } else {
            R.drawable.ug_background_days_card_normal
        }
        binding.vDaysBackground.setBackgroundResource(daysBackground)
        binding.tvDays.setTextColor(ContextCompat.getColor(binding.root.context, daysTextColor))
        binding.tvDaysLabel.setTextColor(ContextCompat.getColor(binding.root.context, daysTextColor))

        if (item.recount != null) {
            // Setting text here fires the adapter's TextWatcher, so binding reports this same
            // recount back through onCountChanged.
            binding.vCounter.etValue.setText("${item.recount}")
            // Puts the caret at the end of the text, e.g. position 2 for a recount of 12.
            binding.vCounter.etValue.setSelection(binding.vCounter.etValue.text.toString().length)
        } else {
            // Clearing stops a reused holder from showing the previous row's count; the empty text
            // fails to parse in the adapter, so no count is reported.
            binding.vCounter.etValue.text.clear()
        }
        binding.vCounter.etValue.isEnabled = !readOnly

        // With no comment, the hint string is shown in its place.
        val comment = item.comment ?: binding.root.context.getString(R.string.ug_comment_hint)

        binding.tvComment.text = comment

        // A missing comment on a required item is shown in red, and the hint text is bold whenever
        // the comment is missing.
        val commentColor = if (item.comment == null && required) {
            R.color.ug_red
        } else {
            R.color.ug_black
        }
        val commentTypeface = if (item.comment == null) Typeface.BOLD else Typeface.NORMAL

        binding.tvCommentSimple.text = comment
        binding.tvCommentSimple.setTextColor(ContextCompat.getColor(binding.root.context, commentColor))
        binding.tvCommentSimple.setTypeface(null, commentTypeface)
        val attachment = if (readOnly) item.attachment else item.localAttachment
        // With no attachment, ivPhoto and tvPhotoName keep earlier content, but groupPhoto is
        // hidden below.
        if (attachment != null) {
            binding.ivPhoto.load(attachment) {
                placeholder(R.drawable.ug_ic_photo_placeholder)
                size(256)
                transformations(CircleCropTransformation())
                crossfade(true)
            }
            // Shows only the file name, e.g. "/a/b/photo.jpg" becomes "photo.jpg".
            binding.tvPhotoName.text = attachment.substringAfterLast(File.separator)
        }

        binding.groupCollapse.isVisible = item.expanded

        // When collapsed, a required row always shows its comment line (the red hint if empty),
        // and an optional row shows it only if a comment exists.
        binding.tvCommentSimple.isVisible = if (required) {
            !item.expanded
        } else if (item.comment != null && !item.expanded) {
            true
        } else {
            false
        }

        binding.tvCommentTitle.isVisible =
            item.expanded || binding.tvCommentSimple.isVisible

        binding.groupPhoto.isVisible = item.expanded && attachment != null
        // The add and delete photo controls only appear when the row is expanded and editable.
        // Exactly one of them shows, depending on whether localAttachment is set.
        binding.tvAddPhoto.isVisible = item.expanded && item.localAttachment == null && !readOnly
        binding.tvDeletePhoto.isVisible = item.expanded && item.localAttachment != null && !readOnly
    }
}
