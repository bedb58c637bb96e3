/*
 * Picks the top app bar container and title colors from the light or dark set by reading the
 * system dark-mode flag directly, so it ignores a darkTheme value forced on AppThemeComposable.
 */
package ru.privitro.wrs.core.ui.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable

@Composable
fun AppBarColors() = if (isSystemInDarkTheme()) {
    TopAppBarDefaults.topAppBarColors(
        containerColor = DarkGreenPrimary,
        titleContentColor = DarkOnPrimaryColor,
    )
} else {
    TopAppBarDefaults.topAppBarColors(
        containerColor = GreenPrimary,
        titleContentColor = LightOnPrimaryColor,
    )
}
