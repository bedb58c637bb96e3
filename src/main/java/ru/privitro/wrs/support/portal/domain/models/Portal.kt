/*
 * Plain value type for one portal, compared by all three fields.
 */
package ru.privitro.wrs.support.portal.domain.models

data class Portal(
    val key: String,
    val name: String,
    val sdId: Long
)
