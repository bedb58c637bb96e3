/*
 * Single-call contract that yields a list of banner content.
 */
package ru.privitro.wrs.ui.list.domain

import ru.privitro.wrs.ui.list.domain.models.BannersContent

interface GetBannersContentUseCase {
    suspend fun execute(): List<BannersContent>
}
