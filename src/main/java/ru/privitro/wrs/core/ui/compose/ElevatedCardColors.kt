/*
 * Gives cards the theme background for both enabled and disabled containers, so disabling a card
 * does not change its fill; like the app bar helper, it follows system dark mode, not
 * AppThemeComposable's darkTheme.
 */
package ru.privitro.wrs.core.ui.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable

@Composable
fun elevatedCardColors(): CardColors {
    return if (isSystemInDarkTheme()) {
        CardDefaults.cardColors(
            containerColor = DarkBackground,
            disabledContainerColor = DarkBackground,
        )
    } else {
        CardDefaults.cardColors(
            containerColor = LightBackground,
            disabledContainerColor = LightBackground,
        )
    }
}
