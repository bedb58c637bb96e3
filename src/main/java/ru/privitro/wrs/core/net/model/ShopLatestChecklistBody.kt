/*
 * Request body with a shop id and an optional after string.
 */
package ru.privitro.wrs.core.net.model

data class ShopLatestChecklistBody (
    val shopId: Long,
    val after: String?
)
