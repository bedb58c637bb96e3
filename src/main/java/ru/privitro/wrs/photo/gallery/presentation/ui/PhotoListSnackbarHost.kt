/*
 * Wraps Material3's SnackbarHost as a composable lambda so it can fill a slot, and shows whatever
 * snackbars are queued on the given SnackbarHostState.
 */
package ru.privitro.wrs.photo.gallery.presentation.ui

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

/** Хост для отображения сообщений Snackbar ([SnackbarHost]). */
internal class PhotoListSnackbarHost(
    private val snackbarHostState: SnackbarHostState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SnackbarHost(hostState = snackbarHostState)
    }
}
