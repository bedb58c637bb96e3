/*
 * Draws the screen body: it collects the view model's state flow as Compose state, passes the
 * state's title to the app bar, and then draws the photo grid with the given column count.
 */
package ru.privitro.wrs.photo.gallery.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

import ru.privitro.wrs.photo.gallery.presentation.states.PhotoState

/** Контент экрана: заголовок из состояния и список фотографий. */
internal class PhotoListContent(
    private val fragment: PhotoFragment,
    private val columnCount: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val stateFlow = fragment.viewModel.container.stateFlow.collectAsState()
        val state = stateFlow.value as PhotoState
        // This runs on every recomposition, so the app bar title follows each new state.
        fragment.setAppBarTitle(state.title)

        fragment.PhotoListScreen(
            viewModel = fragment.viewModel,
            columnCount = columnCount
        )
    }
}
