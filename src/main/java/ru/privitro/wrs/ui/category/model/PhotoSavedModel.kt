package ru.privitro.wrs.ui.category.model

/**
 * Data class representing a saved photo.
 *
 * @property questionId The ID of the question associated with the photo
 * @property adapterPosition The adapter position of the photo
 */
data class PhotoSavedModel(
    val questionId: Long,
    val adapterPosition: Int
)
