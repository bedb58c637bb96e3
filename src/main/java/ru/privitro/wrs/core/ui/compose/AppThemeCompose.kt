/*
 * Builds the Material 3 theme from two fixed color schemes made of the Colors.kt values, plus a
 * composable that wraps content in MaterialTheme with one of them. The scheme follows system dark
 * mode unless the caller passes darkTheme explicitly. Color roles not set here keep the library
 * defaults for that scheme.
 */
package ru.privitro.wrs.core.ui.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

private val DarkColorScheme = darkColorScheme(
    primary = DarkGreenPrimary,
    onPrimary = DarkOnPrimaryColor,
    secondary = DarkGreenSecondary,
    tertiary = DarkGreenTertiary,
    background = DarkBackground,
)

private val LightColorScheme = lightColorScheme(
    primary = GreenPrimary,
    onPrimary = LightOnPrimaryColor,
    secondary = GreenSecondary,
    tertiary = GreenTertiary,
    background = LightBackground,
)

@Composable
fun AppThemeComposable(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme,
        content = content,
    )
}
