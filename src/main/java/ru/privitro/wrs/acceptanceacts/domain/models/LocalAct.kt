/*
 * Local act state: identifiers, an optional name and the isBlocked, isSending and isCorrect flags.
 */
package ru.privitro.wrs.acceptanceacts.domain.models

interface LocalAct : Unique {
    val uid: String
    val id: Long
    val name: String?
    val isBlocked: Boolean
    val isSending: Boolean
    val isCorrect: Boolean
}
