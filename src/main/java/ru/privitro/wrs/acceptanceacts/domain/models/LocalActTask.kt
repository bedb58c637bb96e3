/*
 * Task of a local act, keyed by actUid, sectionId and taskId; fact, photoCount, photosUploaded,
 * comment, inspectionDate and dpAccept are mutable, while the other fields are read-only.
 */
package ru.privitro.wrs.acceptanceacts.domain.models

import java.util.Date

interface LocalActTask : Unique {
    val actUid: String
    val sectionId: String
    val taskId: String
    val taskName: String
    val taskType: TaskType
    var fact: Long?
    val standard: Long
    val needPhoto: PhotoRequirement
    val taskNumberId: Long
    val taskSectionNumber: String
    var photoCount: Long
    var photosUploaded: Boolean
    var comment: String?
    var inspectionDate: Date?
    var dpAccept: Boolean
}
