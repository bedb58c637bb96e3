/*
 * Converts a shop-with-leftover API response into the domain model by copying name, address and
 * leftover, passed positionally in constructor order.
 */
package ru.privitro.goodinfo.domain.mappers

import ru.privitro.goodinfo.data.models.ShopWithLeftoverResponse
import ru.privitro.goodinfo.domain.models.ShopWithLeftover

object ShopWithLeftoverMapper {
    fun mapTo(shopWithLeftoverResponse: ShopWithLeftoverResponse): ShopWithLeftover =
        ShopWithLeftover(
            shopWithLeftoverResponse.name,
            shopWithLeftoverResponse.address,
            shopWithLeftoverResponse.leftover
        )
}
