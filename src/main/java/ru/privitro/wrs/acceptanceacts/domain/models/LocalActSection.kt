/*
 * Section of a local act, linked to it by actUid, with an isCorrect flag.
 */
package ru.privitro.wrs.acceptanceacts.domain.models

interface LocalActSection : Unique {
    val actUid: String
    val sectionTaskId: String
    val sectionTaskName: String
    val isCorrect: Boolean
}
