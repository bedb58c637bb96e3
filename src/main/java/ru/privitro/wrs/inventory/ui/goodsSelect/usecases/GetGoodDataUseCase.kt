/*
 * Contract for getting a paged stream of goods that match a search string.
 */
package ru.privitro.wrs.inventory.ui.goodsSelect.usecases

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.privitro.wrs.inventory.domain.model.Good

interface GetGoodDataUseCase {
    fun execute(search: String): Flow<PagingData<Good>>
}
