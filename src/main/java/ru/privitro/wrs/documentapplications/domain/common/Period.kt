/*
 * Lists the period kinds, each with a server code space-padded to ten characters.
 */
package ru.privitro.wrs.documentapplications.domain.common

enum class Period(val value: String) {
    YEAR("YEAR      "),
    INTERVAL("PERIOD    ")
}
