/*
 * Pairs a step's DISABLED, ENABLED or COMPLETED state with a mutable selected flag.
 */
package ru.privitro.wrs.supplies.domain.model

data class StepState(val state: State, var selected: Boolean = false) {
    enum class State {
        DISABLED, ENABLED, COMPLETED
    }
}
