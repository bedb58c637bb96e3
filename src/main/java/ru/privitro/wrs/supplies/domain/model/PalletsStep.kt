/*
 * Closed set of three singleton steps, so a when over them is exhaustive.
 */
package ru.privitro.wrs.supplies.domain.model

sealed class PalletsStep {
    object Got : PalletsStep()
    object Remained : PalletsStep()
    object Sent : PalletsStep()
}
