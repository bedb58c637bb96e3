/*
 * Stand-in for Orbit MVI's org.orbitmvi.orbit.viewmodel.container (the ViewModel extension of the
 * older API this app imports): only the overload this app calls.
 *
 * The container's intents run on the ViewModel's viewModelScope, so they stop when the ViewModel
 * is cleared. onCreate, if given, runs once as an intent on the first use of the container.
 */
package org.orbitmvi.orbit.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.realContainer
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

fun <STATE : Any, SIDE_EFFECT : Any> ViewModel.container(
    initialState: STATE,
    onCreate: (suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit)? = null,
): Container<STATE, SIDE_EFFECT> = viewModelScope.realContainer(initialState, onCreate)
