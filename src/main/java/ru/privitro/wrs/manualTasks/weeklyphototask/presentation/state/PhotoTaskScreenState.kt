/*
 * Photo task screen state whose defaults mean not loading, no questions and
 * showRequiredAttachments off; copy changes single fields.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.presentation.state

import ru.privitro.wrs.core.ui.BaseViewState
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.model.WeeklyPhotoReportQuestion

data class PhotoTaskScreenState(
    val isLoading: Boolean = false,
    val questions: List<WeeklyPhotoReportQuestion> = emptyList(),
    val showRequiredAttachments: Boolean = false
) : BaseViewState
