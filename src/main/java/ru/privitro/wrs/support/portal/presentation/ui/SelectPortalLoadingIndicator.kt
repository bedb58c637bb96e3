/*
 * Draws an indeterminate linear progress bar that spans the full width, with 16 dp of padding on
 * each side.
 */
package ru.privitro.wrs.support.portal.presentation.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * As an extension on AnimatedVisibilityScope, this can only be called inside AnimatedVisibility
 * content, and that block controls when it appears and disappears.
 */
@Composable
fun AnimatedVisibilityScope.SelectPortalLoadingIndicator() {
    LinearProgressIndicator(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
    )
}
