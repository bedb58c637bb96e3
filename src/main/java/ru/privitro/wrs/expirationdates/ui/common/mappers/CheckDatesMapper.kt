/*
 * Maps each CheckDateItem variant to the matching CheckDateItemUI for the check-dates list,
 * copying fields one to one.
 */
package ru.privitro.wrs.expirationdates.ui.common.mappers

import ru.privitro.wrs.expirationdates.domain.models.CheckDateItem
import ru.privitro.wrs.expirationdates.ui.checkDates.CheckDateItemUI

class CheckDatesMapper {

    /**
     * The when has no else branch, so adding a CheckDateItem variant requires a branch here.
     * localCode is turned into text.
     */
    fun domainToUi(domain: CheckDateItem): CheckDateItemUI =
        when (domain) {
            is CheckDateItem.CheckDateGood -> CheckDateItemUI.CheckDateGood(
                id = domain.id,
                localCode = domain.localCode.toString(),
                name = domain.name,
                image = domain.image,
                expirationDate = domain.expirationDate,
                sellStatus = domain.sellStatus
            )

            is CheckDateItem.UnsoldCount -> CheckDateItemUI.UnsoldCount(domain.count)

        }

}
