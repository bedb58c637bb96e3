/*
 * Builds a domain SapStore from the API response by copying its id, locality and sap fields.
 */
package ru.privitro.goodinfo.domain.mappers

import ru.privitro.goodinfo.data.models.SapStoreResponse
import ru.privitro.goodinfo.domain.models.SapStore

object SapStoreMapper {
    fun mapTo(sapStoreResponse: SapStoreResponse): SapStore =
        SapStore(sapStoreResponse.id, sapStoreResponse.locality, sapStoreResponse.sap)
}
