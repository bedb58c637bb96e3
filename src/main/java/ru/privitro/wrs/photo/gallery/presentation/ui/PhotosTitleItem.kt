/*
 * Fills one lazy grid cell with a section title by passing the stored model to the fragment's
 * TitleItem composable.
 */
package ru.privitro.wrs.photo.gallery.presentation.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import ru.privitro.wrs.photo.gallery.domain.models.GalleryModel

/** Элемент заголовка в сетке. */
internal class PhotosTitleItem(
    private val fragment: PhotoFragment,
    private val model: GalleryModel
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        // The model must be a TitleModel, because any other GalleryModel type fails this cast
        // during composition.
        fragment.TitleItem(model as GalleryModel.TitleModel)
    }
}
