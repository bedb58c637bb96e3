/*
 * Builds the navigation action from the act details screen to the gallery, passing an array of
 * image Uris as the "images" argument under the detailsToGallery action id. Callers go through the
 * companion factory, since the class and its constructor are private.
 */
package ru.privitro.wrs.acceptanceacts.ui.actdetails

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ru.privitro.wrs.acceptanceacts.R

class ActDetailsFragmentDirections private constructor() {
    private data class DetailsToGallery(
        val images: Array<Uri>
    ) : NavDirections {
        override val actionId: Int = R.id.detailsToGallery

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Uri implements Parcelable, so the array is stored as a parcelable array, and a
                // new Bundle is built on each access.
                result.putParcelableArray("images", this.images as Array<Parcelable>)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as DetailsToGallery

            if (images != other.images) return false

            return true
        }

        override fun hashCode(): Int = images.contentHashCode()

        override fun toString(): String = "DetailsToGallery(" +
        			"images=${images.contentToString()}" +
        			")"
    }

    companion object {
        fun detailsToGallery(images: Array<Uri>): NavDirections = DetailsToGallery(images)
    }
}
