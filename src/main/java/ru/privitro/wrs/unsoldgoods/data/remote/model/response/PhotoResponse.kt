/*
 * One stored attachment as returned by uploadPhoto, with uid, type, name and url.
 */
package ru.privitro.wrs.unsoldgoods.data.remote.model.response

data class PhotoResponse(
    val uid: String,
    val type: String,
    val name: String,
    val url: String
)
