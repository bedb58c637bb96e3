/*
 * Bare exception type with no message, cause or extra fields.
 */
package ru.privitro.wrs.inventory.utils.exception

class EmptyLocalCodeException : Exception() {
}
