/*
 * Builds a Paging 3 stream of labels backed by the labels repository, loading pages of twenty
 * items with placeholders enabled.
 */
package ru.privitro.barcode.domain

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.privitro.barcode.models.view.Label
import ru.privitro.barcode.repo.LabelsRepo
import ru.privitro.barcode.ui.list.data.LabelsPagingDataSource

class GetAllLabelsUseCaseImpl(
    private val labelsRepo: LabelsRepo,
) :
    GetAllLabelsUseCase {

    override fun getData(): Flow<PagingData<Label>> = Pager(
        config = PagingConfig(
            pageSize = 20,
            enablePlaceholders = true
        ),
        pagingSourceFactory = { LabelsPagingDataSource(labelsRepo) }
    ).flow
}
