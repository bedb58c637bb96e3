/*
 * Immutable receive-type record whose data-class equality compares all four properties, action
 * included.
 */
package ru.privitro.wrs.documentapplications.domain.models

data class DocumentReceiveType(

    val be: String,
    val id: Int,
    val name: String,
    val action: String

)
