/*
 * Read-only shape of one act section with its id, name and an optional task list.
 */
package ru.privitro.wrs.acceptanceacts.domain.models

interface ActFullInfoSection {
    val id: String
    val name: String
    val tasks: List<ActFullInfoTask>?
}
