/*
 * Loads the portal list once when the screen's container is created and filters it by name as the
 * user types. fetchPortals raises the loading flag, fills both the full and the filtered list on
 * success, or posts a snackbar on failure. search always filters the full portalList, so each
 * query starts over instead of narrowing the previous result.
 */
package ru.privitro.wrs.support.portal.presentation.viewmodel

import androidx.lifecycle.ViewModel
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.subIntent
import org.orbitmvi.orbit.viewmodel.container
import ru.privitro.wrs.core.ui.CommonSideEffect
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.portal.domain.usecases.GetPortalsUseCase
import ru.privitro.wrs.support.portal.presentation.states.SelectPortalState

internal class SelectPortalViewModel(
    private val getPortalsUseCase: GetPortalsUseCase,
) : ViewModel(),
    ContainerHost<SelectPortalState, CommonSideEffect> {
    override val container =
        container<SelectPortalState, CommonSideEffect>(
            initialState = SelectPortalState(),
            onCreate = {
                fetchPortals()
            },
        )

    private suspend fun fetchPortals() {
        subIntent {
            reduce {
                state.copy(isLoading = true)
            }
            // A null result still counts as success, so it only clears the loading flag and leaves
            // both lists unchanged.
            getPortalsUseCase.execute().onSuccess { portals ->
                portals?.let {
                    reduce {
                        // Both lists get the same data, so the screen shows every portal until a
                        // search runs.
                        state.copy(portalList = it, filteredPortalList = it, isLoading = false)
                    }
                } ?: reduce {
                    state.copy(isLoading = false)
                }
                // Success is fully handled here; the trailing loading reset is for failures only
                return@subIntent
            }.onFailure { error ->
                error.message?.let {
                    // When the error has no message, the snackbar falls back to a generic string
                    // resource.
                    postSideEffect(
                        CommonSideEffect.Snackbar(textMessage = it),
                    )
                } ?: postSideEffect(
                    CommonSideEffect.Snackbar(messageResId = R.string.core_unknown_error),
                )
            }
            reduce {
                state.copy(isLoading = false)
            }
        }
    }

    fun search(newText: String) {
        intent {
            // The match ignores case, so "por" matches "Main Portal", and empty text matches every
            // portal.
            val filter = state.portalList.filter { it.name.contains(newText, true) }
            reduce {
                state.copy(searchText = newText, filteredPortalList = filter)
            }
        }
    }
}
