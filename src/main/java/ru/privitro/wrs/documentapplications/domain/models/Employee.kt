/*
 * Immutable id-and-name pair, and two instances are equal only when both values match.
 */
package ru.privitro.wrs.documentapplications.domain.models

data class Employee(

    val id: Int,
    val name: String

)
