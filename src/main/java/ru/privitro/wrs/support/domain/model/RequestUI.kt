/*
 * Bundles one request's identity, reporter, creation date, status and field values for display.
 */
package ru.privitro.wrs.support.domain.model

import ru.privitro.wrs.support.domain.model.remote.CurrentStatus
import ru.privitro.wrs.support.domain.model.remote.DateInfo
import ru.privitro.wrs.support.domain.model.remote.Reporter

/**
 * Each entry in requestFieldValues resolves its FieldType from its own schema through the
 * fieldType extension.
 */
data class RequestUI(val issueId: Int,
                     val issueKey: String,
                     val requestTypeId: Int,
                     val reporter: Reporter,
                     val createdDate: DateInfo,
                     val currentStatus: CurrentStatus,
                     val requestFieldValues: List<RequestValueUI>)
