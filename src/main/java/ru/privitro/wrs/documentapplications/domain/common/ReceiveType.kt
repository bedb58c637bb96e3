/*
 * Lists the receive methods, with server codes space-padded to eight characters.
 */
package ru.privitro.wrs.documentapplications.domain.common

enum class ReceiveType(val value: String) {
    POSTAL("KLADR   "),
    DISTRIBUTION_CENTER("WH      ")
}
