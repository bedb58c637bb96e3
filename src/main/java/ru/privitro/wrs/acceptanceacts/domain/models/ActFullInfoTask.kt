/*
 * Read-only shape of one task in a full act: a non-null standard, an optional variation and fact,
 * dates, a comment and a photo list.
 */
package ru.privitro.wrs.acceptanceacts.domain.models

import java.util.Date

interface ActFullInfoTask {
    val id: String?
    val name: String
    val numberTaskId: String?
    val standard: Long
    val variation: Long?
    val fact: Long?
    val deadline: Date?
    val inspectionDate: Date?
    val comment: String?
    val photos: List<String>?
    val hasPhoto: Boolean?
}
