/*
 * Trims whitespace, then strips leading zeros: " 007" becomes "7", and "000" becomes empty.
 */
package ru.privitro.wrs.common

fun String.truncateLeadingZero() = trim().replaceFirst(Regex("^0+"), "")
