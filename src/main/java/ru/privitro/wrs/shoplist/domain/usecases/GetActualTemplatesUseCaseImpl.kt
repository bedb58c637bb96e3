/*
 * Delegates to the repository, which decides which templates count as actual at currentTime.
 */
package ru.privitro.wrs.shoplist.domain.usecases

import kotlinx.datetime.Instant
import ru.privitro.wrs.core.model.Template
import ru.privitro.wrs.shoplist.domain.repository.ShopListRepository

class GetActualTemplatesUseCaseImpl(private val shopListRepository: ShopListRepository) :
    GetActualTemplatesUseCase {

    /**
     * The repository's Result, failure included, is returned unchanged.
     */
    override suspend fun execute(currentTime: Instant): Result<List<Template>> {
        return shopListRepository.getActualTemplates(currentTime)
    }
}
