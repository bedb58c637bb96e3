/*
 * Immutable purpose record whose equality and copy come from be, id and name.
 */
package ru.privitro.wrs.documentapplications.domain.models

data class DocumentPurpose(

    val be: String,
    val id: Int,
    val name: String

)
