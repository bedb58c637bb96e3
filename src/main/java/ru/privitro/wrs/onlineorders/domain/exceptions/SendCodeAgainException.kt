/*
 * Carries no message or cause, so only its type conveys meaning.
 */
package ru.privitro.wrs.onlineorders.domain.exceptions

class SendCodeAgainException: Exception()
