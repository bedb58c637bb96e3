/*
 * Wraps a list of comments received as one values field.
 */
package ru.privitro.wrs.support.domain.model.remote

data class CommentResponse(
    val values: List<Comment>
)
