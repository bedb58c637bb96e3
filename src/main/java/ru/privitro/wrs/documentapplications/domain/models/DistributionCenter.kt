/*
 * Immutable data class holding a distribution center's be, string id and name.
 */
package ru.privitro.wrs.documentapplications.domain.models

data class DistributionCenter(
    val be: String,
    val id: String,
    val name: String
)
