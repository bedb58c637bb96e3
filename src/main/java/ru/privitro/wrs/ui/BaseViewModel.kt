package ru.privitro.wrs.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.privitro.wrs.core.ui.BaseViewState

/**
 * Base ViewModel for handling UI state.
 *
 * Save the screen's UI state when changed using [_uiState].
 * Create the necessary states of the `UI STATE` model in [BaseViewState]
 *
 *@param initialState Screen UI state
 */
abstract class BaseViewModel<ViewState : BaseViewState>(initialState: ViewState) : ViewModel() {

    private val _uiState: MutableStateFlow<ViewState> = MutableStateFlow(initialState)
    /**
     * Read-only view, so state changes only through setState.
     */
    val uiState: StateFlow<ViewState> = _uiState.asStateFlow()

    /**
     * Return the current view state for the ViewModel.
     */
    val currentState: ViewState get() = uiState.value

    /**
     * Updates the current state of the ViewModel.
     */
    fun setState(reduce: ViewState.() -> ViewState) {
        // The reducer gets the current state and should return a new value. StateFlow does not
        // emit a value equal to the current one.
        _uiState.update { it.reduce() }
    }
}
