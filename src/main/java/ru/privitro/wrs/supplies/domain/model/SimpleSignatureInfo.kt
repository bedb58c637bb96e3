/*
 * Pairs nullable sesAvailable and preferredUsername values; either may be absent.
 */
package ru.privitro.wrs.supplies.domain.model

data class SimpleSignatureInfo(
    val sesAvailable: Boolean?,
    val preferredUsername: String?
)
