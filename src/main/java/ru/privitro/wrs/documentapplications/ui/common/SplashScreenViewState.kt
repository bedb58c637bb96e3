package ru.privitro.wrs.documentapplications.ui.common

/**
 * State of the splash screen: syncing, or the feature is not available to the user.
 */
sealed class SplashScreenViewState {
    object Loading : SplashScreenViewState()

    object FeatureNotSupported : SplashScreenViewState()
}
