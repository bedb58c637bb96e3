/*
 * Holds the photo task screen's loading flag and its list of photo domain models, defaulting to
 * false and empty.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.presentation.state

import ru.privitro.wrs.core.ui.BaseViewState
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.model.MrmPhotoDomainModel

data class MrmPhotoTaskViewState(
    val isLoading: Boolean = false,
    var photos: List<MrmPhotoDomainModel> = emptyList(),
) : BaseViewState
