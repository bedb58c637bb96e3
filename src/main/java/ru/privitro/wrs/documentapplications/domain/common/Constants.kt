/*
 * Holds sentinel values: -1 for an application without an id, and the draft label.
 */
package ru.privitro.wrs.documentapplications.domain.common

object Constants {
    const val APPLICATION_EMPTY_ID = -1

    const val APPLICATION_DRAFT = "ЧЕРНОВИК"
}
