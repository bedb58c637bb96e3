package ru.privitro.wrs.supplies.domain.model

/**
 * selected is mutable yet still part of equals and hashCode.
 */
data class StepState(val state: Companion.State, var selected: Boolean = false) {
    companion object {
        enum class State {
            DISABLED, ENABLED, COMPLETED
        }
    }
}
