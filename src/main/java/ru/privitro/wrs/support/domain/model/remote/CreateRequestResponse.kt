/*
 * Reply to opening a request, giving both the issue id and its key.
 */
package ru.privitro.wrs.support.domain.model.remote

data class CreateRequestResponse(
    val issueId: String,
    val issueKey: String
)
