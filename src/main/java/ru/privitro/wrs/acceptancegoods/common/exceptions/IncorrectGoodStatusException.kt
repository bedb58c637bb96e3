/*
 * An Exception subclass with no message or cause, told apart only by its type.
 */
package ru.privitro.wrs.acceptancegoods.common.exceptions

class IncorrectGoodStatusException : Exception()
