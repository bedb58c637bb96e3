/*
 * Converts goods API responses into domain items by copying name and local code; the list overload
 * maps each element through the single-item overload and pairs them with a count in a GoodList.
 */
package ru.privitro.goodinfo.domain.mappers

import ru.privitro.goodinfo.data.models.GoodItemResponse
import ru.privitro.goodinfo.domain.models.GoodItem
import ru.privitro.goodinfo.domain.models.GoodList

object GoodItemMapper {
    fun mapTo(goodItemResponse: GoodItemResponse): GoodItem =
        GoodItem(name = goodItemResponse.name, localCode = goodItemResponse.localCode)

    fun mapTo(goodItemResponse: List<GoodItemResponse>, count: Int): GoodList =
        GoodList(goodItemResponse.map(::mapTo), count)
}
