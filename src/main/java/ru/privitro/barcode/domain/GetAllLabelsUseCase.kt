/*
 * Contract for obtaining a paged stream of labels as a Flow.
 */
package ru.privitro.barcode.domain

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.privitro.barcode.models.view.Label

interface GetAllLabelsUseCase {
    fun getData(): Flow<PagingData<Label>>
}
