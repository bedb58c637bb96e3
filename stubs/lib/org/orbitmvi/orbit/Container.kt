/*
 * Stand-in for Orbit MVI's core types org.orbitmvi.orbit.ContainerHost and Container, in the older
 * API this app imports (the versions on the registry dropped syntax.simple): only what this app
 * and the syntax functions use.
 *
 * A real MVI container: the state lives in a MutableStateFlow that reduce updates atomically,
 * side effects go through a buffered channel that the side-effect flow hands out (each one to a
 * single collector, kept until collected), and intents run as coroutines on the container's scope
 * (the ViewModel's). The onCreate intent runs once, on the first use of the container.
 */
package org.orbitmvi.orbit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import java.util.concurrent.atomic.AtomicBoolean

/** Something that owns a container, usually a ViewModel. */
interface ContainerHost<STATE : Any, SIDE_EFFECT : Any> {
    val container: Container<STATE, SIDE_EFFECT>
}

/** Holds the state and side effects of one screen and runs its intents. */
interface Container<STATE : Any, SIDE_EFFECT : Any> {

    /** The current state and its updates. */
    val stateFlow: StateFlow<STATE>

    /** Posted side effects; each is delivered to one collector, and kept until one collects it. */
    val sideEffectFlow: Flow<SIDE_EFFECT>

    /** Launches an intent on the container's scope. */
    fun orbit(orbitIntent: suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit): Job

    /** Runs an intent in the calling coroutine. */
    suspend fun inlineOrbit(orbitIntent: suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit)
}

/** What an intent may do to its container: read and reduce the state, post side effects. */
class ContainerContext<STATE : Any, SIDE_EFFECT : Any> internal constructor(
    private val stateFlow: MutableStateFlow<STATE>,
    private val sideEffects: Channel<SIDE_EFFECT>,
) {
    /** The state right now. */
    val state: STATE get() = stateFlow.value

    /** Replaces the state with reducer(current state), atomically against other reductions. */
    fun reduce(reducer: (STATE) -> STATE) {
        stateFlow.update(reducer)
    }

    /** Queues a side effect for the side-effect flow. */
    suspend fun postSideEffect(sideEffect: SIDE_EFFECT) {
        sideEffects.send(sideEffect)
    }
}

internal class RealContainer<STATE : Any, SIDE_EFFECT : Any>(
    initialState: STATE,
    private val scope: CoroutineScope,
    private val onCreate: (suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit)?,
) : Container<STATE, SIDE_EFFECT> {

    private val mutableState = MutableStateFlow(initialState)
    private val sideEffects = Channel<SIDE_EFFECT>(Channel.BUFFERED)
    private val context = ContainerContext(mutableState, sideEffects)
    private val created = AtomicBoolean(false)

    override val stateFlow: StateFlow<STATE>
        get() {
            ensureCreated()
            return mutableState.asStateFlow()
        }

    override val sideEffectFlow: Flow<SIDE_EFFECT>
        get() {
            ensureCreated()
            return sideEffects.receiveAsFlow()
        }

    override fun orbit(orbitIntent: suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit): Job {
        ensureCreated()
        return launchIntent(orbitIntent)
    }

    override suspend fun inlineOrbit(orbitIntent: suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit) {
        ensureCreated()
        SimpleSyntax(context).orbitIntent()
    }

    private fun launchIntent(orbitIntent: suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit): Job =
        scope.launch { SimpleSyntax(context).orbitIntent() }

    private fun ensureCreated() {
        if (onCreate != null && created.compareAndSet(false, true)) {
            launchIntent(onCreate)
        }
    }
}

/** A container whose intents run on scope. */
internal fun <STATE : Any, SIDE_EFFECT : Any> CoroutineScope.realContainer(
    initialState: STATE,
    onCreate: (suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit)?,
): Container<STATE, SIDE_EFFECT> = RealContainer(initialState, this, onCreate)
