/*
 * Three states; only Failure carries data, the Throwable that ended the load.
 */
package ru.privitro.wrs.documentapplications.ui.common

/**
 * Load state of the application overview.
 */
sealed class ApplicationOverviewViewState {
    object Loading : ApplicationOverviewViewState()

    object SuccessfulLoad : ApplicationOverviewViewState()

    data class Failure(val error: Throwable) : ApplicationOverviewViewState()
}
