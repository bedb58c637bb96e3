package ru.privitro.wrs.expirationdates.domain.models

import ru.privitro.wrs.expirationdates.data.remote.models.CountItems
import java.io.Serializable

/**
 * Класс для хранения результирующих данных
 */
data class GoodsCount(
    val unsoldCount: Int,
    val soldCount: Int,
    val itemsUnsold: List<CountItems>?,
    val sap: String
) : Serializable
