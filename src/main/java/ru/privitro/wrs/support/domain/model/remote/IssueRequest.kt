/*
 * Requests a page via startAt and maxResults; default fields match those IssueFields reads.
 */
package ru.privitro.wrs.support.domain.model.remote

data class IssueRequest(
        val startAt: Int,
        val maxResults: Int,
        val jql: String = "",
        val fields: List<String> = listOf("summary", "status", "reporter", "customfield_10302", "created")
)
