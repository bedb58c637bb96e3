/*
 * Lists the three states a print task can have: NEW, IN_WORK and FINISHED.
 */
package ru.privitro.wrs.priceprinting.domain.common

enum class PrintTaskStatus {
    NEW,
    IN_WORK,
    FINISHED
}
