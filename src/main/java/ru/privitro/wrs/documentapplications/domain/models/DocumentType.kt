/*
 * Immutable document-type record that keeps its period as a plain string.
 */
package ru.privitro.wrs.documentapplications.domain.models

data class DocumentType(

    val be: String,
    val id: Int,
    val name: String,
    val period: String

)
