/*
 * Binds one checked good into an inflated item layout in read-only form: local code, name,
 * picture, expiration date and sell status are shown, but no sold or unsold handlers are wired.
 * The companion create inflates the binding against the parent and wraps it, and the adapter then
 * calls bind for each position it shows. A null image shows the placeholder directly. Otherwise
 * Coil loads the image asynchronously into the picture view, showing a spinning progress drawable
 * meanwhile and the placeholder on error.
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

class CheckGoodDateTaskCloseViewHolder(
    private val binding: ItemCheckGoodDateBinding,
) : CheckDateViewHolder(binding.root) {

    fun bind(item: CheckDateItemUI.CheckDateGood) = with(binding) {

        localCode.setText(item.localCode)
        name.setText(item.name)

        when (item.image) {
            null -> goodPicture.setImageResource(R.drawable.ic_placeholder_24)
            else -> {
                // The spinner is built anew on every bind with sizes in pixels: a center radius of
                // 30 and a stroke of 3 give a ring about 60 px across and 3 px thick, not scaled
                // by screen density. start() is needed, or the drawable stays still.
                val circularProgressDrawable = CircularProgressDrawable(this.goodPicture.context).apply {
                    setColorSchemeColors(
                        ContextCompat.getColor(goodPicture.context,
                            R.color.core_color_primary))
                    strokeWidth = 3f
                    centerRadius = 30f
                    start()
                }
                val imageUrl = item.image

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
                        // Sets the placeholder again on failure, the same drawable that the
                        // error() option names.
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
    }

    companion object {
        fun create(parent: ViewGroup): CheckGoodDateTaskCloseViewHolder {
            // attachToParent is false because the RecyclerView adds the row itself; the parent
            // only supplies the layout params.
            val binding = ItemCheckGoodDateBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return CheckGoodDateTaskCloseViewHolder(
                binding = binding,
            )
        }
    }
}
