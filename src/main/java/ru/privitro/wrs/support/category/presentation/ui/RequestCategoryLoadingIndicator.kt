/*
 * Defines an indeterminate, full-width linear progress bar inset 16 dp on each side.
 */
package ru.privitro.wrs.support.category.presentation.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The AnimatedVisibilityScope receiver lets this be passed directly as AnimatedVisibility content,
 * which supplies that scope.
 */
internal val RequestCategoryLoadingIndicator: @Composable AnimatedVisibilityScope.() -> Unit = {
    LinearProgressIndicator(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
    )
}
