/*
 * Carries the gallery's image URIs between screens under the one Bundle key "images". toBundle
 * writes them as a Parcelable array, and fromBundle reads them back. fromBundle rejects a bundle
 * without the key or with a null value. equals and hashCode compare the array's contents, because
 * a data class would otherwise compare arrays by reference.
 */
package ru.privitro.wrs.acceptanceacts.ui.actdetails

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs

/**
 * Reads the "images" array that DetailsToGallery in ActDetailsFragmentDirections writes.
 */
data class PhotoGalleryFragmentArgs(
    val images: Array<Uri>
) : NavArgs {
    /**
     * On the JVM a Uri[] is also a Parcelable[], so this cast succeeds at runtime despite the
     * warning.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("images", this.images as Array<Parcelable>)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, not just an instance of it.
        if (other == null || this::class != other::class) return false

        other as PhotoGalleryFragmentArgs

        return images.contentEquals(other.images)
    }

    override fun hashCode(): Int = images.contentHashCode()

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhotoGalleryFragmentArgs {
            // Sets the class loader before reading, so the Parcelable entries can be unparcelled
            // as Uri.
            bundle.classLoader = PhotoGalleryFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("images")) {
                throw IllegalArgumentException("Required argument \"images\" is missing and does not have an android:defaultValue")
            }
            // Each element is cast to Uri; an element of any other Parcelable type throws a
            // ClassCastException.
            val images = bundle.getParcelableArray("images")?.map { it as Uri }?.toTypedArray()
                ?: throw IllegalArgumentException("Argument \"images\" is marked as non-null but was passed a null value.")
            return PhotoGalleryFragmentArgs(images)
        }
    }
}
