/*
 * Stand-in for Orbit MVI's "simple syntax" (org.orbitmvi.orbit.syntax.simple: intent, subIntent,
 * reduce, postSideEffect and their receiver types), which the newer Orbit versions on the
 * registry dropped: only what this app uses.
 *
 * intent launches a coroutine on the host's container scope, subIntent runs in the caller's
 * coroutine, reduce replaces the container state atomically, postSideEffect queues a side effect.
 */
package org.orbitmvi.orbit.syntax.simple

import kotlinx.coroutines.Job
import org.orbitmvi.orbit.ContainerContext
import org.orbitmvi.orbit.ContainerHost

/** Receiver of an intent's block: the state now, and (through the extensions) reduce and postSideEffect. */
class SimpleSyntax<STATE : Any, SIDE_EFFECT : Any> internal constructor(
    internal val containerContext: ContainerContext<STATE, SIDE_EFFECT>,
) {
    /** The container's state right now (it changes after each reduce). */
    val state: STATE get() = containerContext.state
}

/** Receiver of a reduce block: the state being reduced. */
class SimpleContext<STATE : Any> internal constructor(val state: STATE)

/** Runs transformer as a new coroutine on the container's scope and returns its job. */
fun <STATE : Any, SIDE_EFFECT : Any> ContainerHost<STATE, SIDE_EFFECT>.intent(
    transformer: suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit,
): Job = container.orbit(transformer)

/** Runs transformer in the calling coroutine, against the host's container. */
suspend fun <STATE : Any, SIDE_EFFECT : Any> ContainerHost<STATE, SIDE_EFFECT>.subIntent(
    transformer: suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit,
) {
    container.inlineOrbit(transformer)
}

/** Sets the state to what reducer returns for the current state, atomically. */
@Suppress("RedundantSuspendModifier")
suspend fun <STATE : Any, SIDE_EFFECT : Any> SimpleSyntax<STATE, SIDE_EFFECT>.reduce(
    reducer: SimpleContext<STATE>.() -> STATE,
) {
    containerContext.reduce { current -> SimpleContext(current).reducer() }
}

/** Sends a side effect to the container's side-effect flow. */
suspend fun <STATE : Any, SIDE_EFFECT : Any> SimpleSyntax<STATE, SIDE_EFFECT>.postSideEffect(sideEffect: SIDE_EFFECT) {
    containerContext.postSideEffect(sideEffect)
}
