/*
 * Result of uploadPhoto: an id plus the attachments as PhotoResponse items.
 */
package ru.privitro.wrs.unsoldgoods.data.remote.model.response

data class SavePhotoResponse(
    val id: Int,
    val attachments: List<PhotoResponse>
)
