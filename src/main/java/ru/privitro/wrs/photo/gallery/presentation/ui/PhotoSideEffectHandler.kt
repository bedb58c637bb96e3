/*
 * Handles side effects from the photo view model. For a Snackbar effect, it resolves the message
 * against the fragment's context and shows it briefly on the shared SnackbarHostState.
 */
package ru.privitro.wrs.photo.gallery.presentation.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ru.privitro.wrs.photo.gallery.presentation.states.PhotoSideEffect

/** Обработчик побочных эффектов экрана: показ Snackbar. */
internal class PhotoSideEffectHandler(
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val fragment: PhotoFragment
) : suspend (PhotoSideEffect) -> Unit {

    override suspend fun invoke(effect: PhotoSideEffect) {
        when (effect) {
            is PhotoSideEffect.Snackbar -> {
                // showSnackbar suspends until the snackbar is dismissed, so launching it in a
                // separate coroutine lets invoke return without waiting for it.
                coroutineScope.launch {
                    val context = fragment.requireContext()
                    val message = effect.getMessage(context)
                    snackbarHostState.showSnackbar(message, duration = SnackbarDuration.Short)
                }
            }
        }
    }
}
