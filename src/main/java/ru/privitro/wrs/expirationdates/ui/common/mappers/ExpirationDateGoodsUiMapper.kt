/*
 * Builds an ExpirationDateUI from a domain ExpirationDate by copying its id and value.
 */
package ru.privitro.wrs.expirationdates.ui.common.mappers

import ru.privitro.wrs.expirationdates.domain.models.ExpirationDate
import ru.privitro.wrs.expirationdates.ui.addDates.ExpirationDateUI

class ExpirationDateGoodsUiMapper {

    fun domainToUi(domain: ExpirationDate) =
        ExpirationDateUI(domain.id, domain.value)

}
