/*
 * Fills one lazy grid cell with a remote photo by passing the stored model to the fragment's
 * RemotePhotoItem composable.
 */
package ru.privitro.wrs.photo.gallery.presentation.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import ru.privitro.wrs.photo.gallery.domain.models.GalleryModel

/** Элемент удалённой фотографии в сетке. */
internal class PhotosRemotePhotoItem(
    private val fragment: PhotoFragment,
    private val model: GalleryModel
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        // The model must be a RemotePhotoModel, because any other GalleryModel type fails this
        // cast during composition.
        fragment.RemotePhotoItem(model as GalleryModel.RemotePhotoModel)
    }
}
