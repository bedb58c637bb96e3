/*
 * Models an application status as two sealed variants sharing id, name and category, so a when
 * expression over them needs no else branch; only Status adds be.
 */
package ru.privitro.wrs.documentapplications.domain.models

sealed class ApplicationStatus(
    open val id: Int,
    open val name: String,
    open val category: String
) {
    data class Draft(
        override val id: Int,
        override val name: String,
        override val category: String
    ) : ApplicationStatus(id, name, category)

    data class Status(
        val be: String,
        override val id: Int,
        override val name: String,
        override val category: String
    ) : ApplicationStatus(id, name, category)
}
