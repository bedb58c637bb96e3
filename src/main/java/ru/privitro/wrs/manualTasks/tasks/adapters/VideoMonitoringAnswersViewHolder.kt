/*
 * Shows one answer row: its name in bold or normal weight, as the model says, and a card tap sends
 * the answer's id and name to the callback given to create.
 */
package ru.privitro.wrs.manualTasks.tasks.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.lib.databinding.ItemCardAnswerBinding
import ru.privitro.wrs.model.AnswersVideoMonitoringUI

class VideoMonitoringAnswersViewHolder (
    private val binding: ItemCardAnswerBinding,
    private val selectedSort: (answerId: Long, name: String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Inflates with attachToRoot false, since RecyclerView attaches item views itself.
         */
        fun create(
            parent: ViewGroup,
            selectListener: (answerId: Long, name: String) -> Unit
        ) = VideoMonitoringAnswersViewHolder(
            ItemCardAnswerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            selectListener
        )
    }

    fun bind(model: AnswersVideoMonitoringUI) {
        binding.apply {

            tvNameSort.text = model.name
            // Both branches set the typeface, so a recycled holder never keeps a previous row's
            // bold style.
            if (model.isBold) {
                tvNameSort.setTypeface(null, Typeface.BOLD)
            } else {
                tvNameSort.setTypeface(null, Typeface.NORMAL)
            }
            // The listener is replaced on each bind, so a tap reports the model currently shown.
            card.setOnClickListener {
                selectedSort(model.answerId, model.name)
            }
        }
    }
}
