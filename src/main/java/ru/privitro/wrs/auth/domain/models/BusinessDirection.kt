/*
 * Holds a numeric id together with the two strings geoCheckStart and geoCheckFinish.
 */
package ru.privitro.wrs.auth.domain.models

data class BusinessDirection(
    val id: Long,
    val geoCheckStart: String,
    val geoCheckFinish: String,
)
