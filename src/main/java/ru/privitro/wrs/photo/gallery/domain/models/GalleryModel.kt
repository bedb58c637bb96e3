/*
 * Describes gallery entries as a sealed set, so a `when` over GalleryModel can cover local photos,
 * remote photos and titles without an else branch.
 */
package ru.privitro.wrs.photo.gallery.domain.models

sealed class GalleryModel {
    data class LocalPhotoModel(
        val checkListId: Long,
        val questionId: Long,
        val srcTime: Long,
        val timeText: String,
        val photoUuid: String,
        val url: String,
        val originalPath: String?,
        val isFinished: Boolean,
        val name: String
    ) : GalleryModel()

    data class RemotePhotoModel(
        val checkListId: Long,
        val questionId: Long,
        val url: String,
        val link: String?,
        val isFinished: Boolean,
        val name: String
    ) : GalleryModel()

    /**
     * Carries only text and a major/minor flag, with no checklist or question ids.
     */
    data class TitleModel(val title: String, val isMajorTitle: Boolean) : GalleryModel()
}
