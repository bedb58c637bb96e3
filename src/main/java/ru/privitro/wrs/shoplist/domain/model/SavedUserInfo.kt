/*
 * Pairs a user id with a flag marking that user as an inspector.
 */
package ru.privitro.wrs.shoplist.domain.model

data class SavedUserInfo(
    val isInspector: Boolean,
    val userId: Int,
)
