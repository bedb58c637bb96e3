/*
 * Declares equals and hashCode in the contract; TaskUpload's data class generates both.
 */
package ru.privitro.wrs.acceptanceacts.domain.models

interface Unique {
    override fun equals(other: Any?): Boolean
    override fun hashCode(): Int
}
