/*
 * Binds one checked good into an item row and lets the user mark it sold or unsold. The adapter
 * creates it through the companion create, supplying two callbacks that each take an item id. bind
 * then fills the local code, name, picture, expiration date and sell status, and wires the
 * sell-status view's sold and unsold actions to those callbacks. The picture follows the same path
 * as in CheckGoodDateTaskCloseViewHolder: the placeholder when image is null, otherwise an
 * asynchronous Coil load with a progress spinner and the placeholder on error.
 */
package ru.privitro.wrs.expirationdates.ui.checkDates.recyclerView.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

import ru.privitro.wrs.expirationdates.R
import ru.privitro.wrs.expirationdates.databinding.ItemCheckGoodDateBinding
import ru.privitro.wrs.expirationdates.ui.checkDates.CheckDateItemUI

class CheckGoodDateViewHolder(
    private val binding: ItemCheckGoodDateBinding,
    private val onSoldClicked: (Int) -> Unit,
    private val onUnsoldClicked: (Int) -> Unit
) : CheckDateViewHolder(binding.root) {

    fun bind(item: CheckDateItemUI.CheckDateGood) = with(binding) {

        localCode.setText(item.localCode)
        name.setText(item.name)

        when (item.image) {
            null -> goodPicture.setImageResource(R.drawable.ic_placeholder_24)
            else -> {
                val circularProgressDrawable = CircularProgressDrawable(this.goodPicture.context).apply {
                    setColorSchemeColors(
                        ContextCompat.getColor(goodPicture.context,
                        R.color.core_color_primary))
                    strokeWidth = 3f
                    centerRadius = 30f
                    start()
                }
                val imageUrl = item.image

                // This is Coil's shared loader for this context; enqueue returns at once, and the
                // result reaches the target view later.
                val imageLoader = Coil.imageLoader(goodPicture.context)

                val imageRequest = ImageRequest.Builder(goodPicture.context)
                    .data(imageUrl)
                    .target(goodPicture)
                    .placeholder(circularProgressDrawable)
                    .error(R.drawable.ic_placeholder_24)
                    .listener(object : ImageRequest.Listener {
                        override fun onStart(request: ImageRequest) {}
                        override fun onCancel(request: ImageRequest) {}
                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {}
                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            goodPicture.setImageResource(R.drawable.ic_placeholder_24)
                        }
                    })
                    .build()

                imageLoader.enqueue(imageRequest)
            }
        }

        expirationDate.setExpirationDate(
            item.expirationDate
        )

        sellStatus.setSellStatus(item.sellStatus)

        // Each bind installs fresh lambdas that capture this item's id, so a recycled row reports
        // the item it now shows; the current status is passed along with each handler.
        sellStatus.setSoldAction(item.sellStatus) {
            onSoldClicked(item.id)
        }

        sellStatus.setUnsoldAction(item.sellStatus) {
            onUnsoldClicked(item.id)
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            onSoldClicked: (Int) -> Unit,
            onUnsoldClicked: (Int) -> Unit
        ): CheckGoodDateViewHolder {
            val binding = ItemCheckGoodDateBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return CheckGoodDateViewHolder(
                binding = binding,
                onSoldClicked = onSoldClicked,
                onUnsoldClicked = onUnsoldClicked
            )
        }
    }
}
