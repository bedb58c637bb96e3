/*
 * Contract for saving a list of shops, returning Result<Unit> when done.
 */
package ru.privitro.wrs.shoplist.domain.usecases

import ru.privitro.wrs.core.model.Shop

interface SaveLinkedShopsUseCase {
    suspend fun execute(list: List<Shop>): Result<Unit>
}
