/*
 * Screen state for the photo gallery, defaulting to no items, an empty title and not loading.
 */
package ru.privitro.wrs.photo.gallery.presentation.states

import ru.privitro.wrs.photo.gallery.domain.models.GalleryModel

data class PhotoState(
    val photoModels: List<GalleryModel> = listOf(),
    val title: String = "",
    val isLoading: Boolean = false
)
