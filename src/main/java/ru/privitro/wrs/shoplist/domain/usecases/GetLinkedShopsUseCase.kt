/*
 * Contract for loading the shops linked to a user id.
 */
package ru.privitro.wrs.shoplist.domain.usecases

import ru.privitro.wrs.core.model.Shop

interface GetLinkedShopsUseCase {
    suspend fun execute(userId: Int): Result<List<Shop>>
}
