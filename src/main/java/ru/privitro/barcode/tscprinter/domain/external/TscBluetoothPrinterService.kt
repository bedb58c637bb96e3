/*
 * Declares the suspending operations needed to drive a TSC printer over Bluetooth: managing the
 * port, sending commands and images, and printing. Each operation reports failure as a Throwable
 * and success as Unit.
 */
package ru.privitro.barcode.tscprinter.domain.external

import ru.privitro.wrs.core.functional.Either

interface TscBluetoothPrinterService {
    suspend fun openPort(macAddress: String): Either<Throwable, Unit>
    suspend fun closePort(port: Long): Either<Throwable, Unit>
    suspend fun printLabel(labelSize: Int, dpi: Int): Either<Throwable, Unit>
    suspend fun clearBuffer(): Either<Throwable, Unit>
    suspend fun sendCommand(command: String): Either<Throwable, Unit>
    suspend fun sendDefaultCommands(): Either<Throwable, Unit>
    suspend fun sendImage(x: Int, y: Int, image: Image): Either<Throwable, Unit>
}
