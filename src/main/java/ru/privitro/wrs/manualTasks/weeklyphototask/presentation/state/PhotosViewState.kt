/*
 * Photo list state defaulting to not loading, no photos and a null message; copy changes single
 * fields.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.presentation.state

import ru.privitro.wrs.core.ui.BaseViewState
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.model.WeeklyPhotoReportPhoto

data class PhotosViewState(
    val isLoading: Boolean = false,
    val photos: List<WeeklyPhotoReportPhoto> = emptyList(),
    val message: String? = null
) : BaseViewState
