/*
 * Photo rule for a task, with each constant carrying its integer code 0, 1 or 2.
 */
package ru.privitro.wrs.acceptanceacts.domain.models

enum class PhotoRequirement
constructor(val intVal: Int) : Unique {
    FORBIDDEN(0),
    MAY_ADD(1),
    REQUIRED(2)
}
