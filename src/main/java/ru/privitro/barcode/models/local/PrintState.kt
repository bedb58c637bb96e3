/*
 * Fixed set of four print states that code can switch on exhaustively.
 */
package ru.privitro.barcode.models.local

enum class PrintState {
    SUCCESS, CONNECTION_FAILED, STARTING, ERROR
}
