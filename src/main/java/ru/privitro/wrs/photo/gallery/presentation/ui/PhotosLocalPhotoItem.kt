/*
 * Fills one lazy grid cell with a local photo by passing the stored model to the fragment's
 * LocalPhotoItem composable.
 */
package ru.privitro.wrs.photo.gallery.presentation.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import ru.privitro.wrs.photo.gallery.domain.models.GalleryModel

/** Элемент локальной фотографии в сетке. */
internal class PhotosLocalPhotoItem(
    private val fragment: PhotoFragment,
    private val model: GalleryModel
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        // The model must be a LocalPhotoModel, because any other GalleryModel type fails this cast
        // during composition.
        fragment.LocalPhotoItem(model as GalleryModel.LocalPhotoModel)
    }
}
