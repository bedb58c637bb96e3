/*
 * Shop lookup response whose director may be null. Only the director's login is non-null.
 */
package ru.privitro.wrs.core.data.remote.model.response

data class ShopDirectorResponse(
    val director: DirectorResponse?,
) {
    data class DirectorResponse(
        val login: String,
        val firstName: String?,
        val lastName: String?,
    )
}
