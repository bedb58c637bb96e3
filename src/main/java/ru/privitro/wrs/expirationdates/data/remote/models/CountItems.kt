/*
 * Pairs a count with a good entity as one value.
 */
package ru.privitro.wrs.expirationdates.data.remote.models

import ru.privitro.wrs.expirationdates.data.local.entities.ExpirationDateGoodEntity

data class CountItems(val count: Int, val item: ExpirationDateGoodEntity)
