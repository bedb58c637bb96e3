/*
 * Holds one selected-good row. create inflates the row layout for the given parent, and bind
 * writes a good's name and localCodeWithoutZeros into the row's two text views.
 */
package ru.privitro.wrs.recountgoods.ui.goodsSelect.selectedGoodList.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.recountgoods.databinding.RgItemSelectedGoodBinding
import ru.privitro.wrs.recountgoods.domain.model.Good

internal class SelectedGoodViewHolder(
    val binding: RgItemSelectedGoodBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        fun create(parent: ViewGroup): SelectedGoodViewHolder {
            // attachToRoot is false because RecyclerView attaches row views itself; the parent is
            // still passed so layout params resolve.
            val binding = RgItemSelectedGoodBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return SelectedGoodViewHolder(binding)
        }
    }

    fun bind(model: Good) {
        with(binding) {
            tvNameGood.text = model.name
            tvLocalCode.text = model.localCodeWithoutZeros
        }
    }
}
