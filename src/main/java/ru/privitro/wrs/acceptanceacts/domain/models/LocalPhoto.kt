/*
 * Reference to one photo file path, tied to an act, a section and a task number.
 */
package ru.privitro.wrs.acceptanceacts.domain.models

interface LocalPhoto : Unique {
    val actUid: String
    val sectionId: String
    val taskNumberId: Long
    val filePath: String
}
