/*
 * Converts domain AddDateItem variants into their UI counterparts for the add-dates list,
 * delegating each nested expiration date to ExpirationDateGoodsUiMapper.
 */
package ru.privitro.wrs.expirationdates.ui.common.mappers

import androidx.annotation.ColorRes
import ru.privitro.wrs.expirationdates.domain.models.AddDateItem
import ru.privitro.wrs.expirationdates.ui.addDates.AddDateItemUI

class AddDatesMapper(
    private val expirationDateGoodsUiMapper: ExpirationDateGoodsUiMapper
) {

    fun domainToUi(
        domain: AddDateItem,
        @ColorRes colorId: Int,
        @ColorRes lightColorId: Int
    ): AddDateItemUI {
        // The order number becomes a string for display. A good with at least one date gets
        // colorId as its indicator; a good with an empty date list gets lightColorId. The caller
        // supplies both colours.
        return when (domain) {
            is AddDateItem.FilledCount -> AddDateItemUI.FilledCount(
                domain.filledCount,
                domain.allCount
            )

            is AddDateItem.AddDateGood -> AddDateItemUI.AddDateGood(
                id = domain.id,
                indicatorColor = if (domain.expirationDates.isNotEmpty()) colorId else lightColorId,
                localCode = domain.localCode,
                name = domain.name,
                expirationDates = domain.expirationDates.map {
                    // The mapped dates keep the order of the domain list.
                    expirationDateGoodsUiMapper.domainToUi(it)
                }
            )

            is AddDateItem.OrderInfo -> AddDateItemUI.OrderInfo(
                domain.orderNumber.toString(),
                domain.orderDate
            )

        }
    }
}
