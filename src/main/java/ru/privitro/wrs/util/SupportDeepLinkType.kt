/*
 * Maps each support deep link kind to its path text.
 */
package ru.privitro.wrs.util

enum class SupportDeepLinkType(val link: String) {
    LIST("support/list"),
    CARD("support/card")
}
