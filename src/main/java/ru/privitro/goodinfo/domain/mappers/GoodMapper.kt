/*
 * Copies every field of a goods API response into a domain Good; the arguments are positional, so
 * their order must follow Good's constructor.
 */
package ru.privitro.goodinfo.domain.mappers

import ru.privitro.goodinfo.data.models.GoodResponse
import ru.privitro.goodinfo.domain.models.Good

object GoodMapper {
    fun mapTo(goodResponse: GoodResponse): Good = Good(
        goodResponse.name,
        goodResponse.localCode,
        goodResponse.leftover,
        goodResponse.price,
        goodResponse.cardPrice,
        goodResponse.quantity,
        goodResponse.storageConditions,
        goodResponse.country
    )
}
