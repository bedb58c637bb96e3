/*
 * Prints the label image from the repository on a Bluetooth printer. The image is scaled to 380 by
 * 308 pixels, the port is opened, default commands are sent, the label is fixed in the repository,
 * then the image is sent and printLabel(1, 1) is called. Each Left result is returned as is, and
 * anything thrown becomes a Left. Once openPort succeeds, closePort runs exactly once: with a 5000
 * ms delay after a successful print, otherwise with no delay.
 */
package ru.privitro.barcode.tscprinter.domain.usecases

import android.graphics.Bitmap
import ru.privitro.barcode.repo.LabelsRepo
import ru.privitro.barcode.tscprinter.domain.external.TscBluetoothPrinterService
import ru.privitro.barcode.tscprinter.domain.models.AndroidImage
import ru.privitro.wrs.core.functional.Either

class PrintLabelViaTscUseCaseImpl(
    private val labelsRepo: LabelsRepo,
    private val tscBluetoothPrinterService: TscBluetoothPrinterService
) : PrintLabelViaTscUseCase {
    override suspend fun execute(port: String): Either<Throwable, Unit> {
        return try {
            val image = Bitmap.createScaledBitmap(
                labelsRepo.getLabelImage(),
                PRINTER_LABEL_WIDTH_FOR_BITMAP,
                PRINTER_LABEL_HEIGHT_FOR_BITMAP,
                false
            )

            // Each step stops the chain and hands back its failure unchanged
            val openResult = tscBluetoothPrinterService.openPort(port)
            if (openResult is Either.Left) return openResult

            // This is set just before the delayed close, so the finally block calls closePort(0)
            // only when a step failed or threw. This keeps the port from being closed twice.
            var portClosed = false
            try {
                val commandsResult = tscBluetoothPrinterService.sendDefaultCommands()
                if (commandsResult is Either.Left) return commandsResult

                labelsRepo.fixLabel()

                val imageResult = tscBluetoothPrinterService.sendImage(0, 0, AndroidImage(image))
                if (imageResult is Either.Left) return imageResult
                val printResult = tscBluetoothPrinterService.printLabel(1, 1)
                if (printResult is Either.Left) return printResult
                portClosed = true
                tscBluetoothPrinterService.closePort(CLOSE_PORT_DELAY_MILLIS)
            } finally {
                // Nothing was printed on these paths, so the port is closed without the wait.
                if (!portClosed) tscBluetoothPrinterService.closePort(0)
            }
        } catch (e: Throwable) {
            // This also catches throws from closePort and from scaling, and returns them as a Left
            // instead of letting them propagate.
            Either.left(e)
        }
    }

    private companion object {
        const val PRINTER_LABEL_WIDTH_FOR_BITMAP = 380
        const val PRINTER_LABEL_HEIGHT_FOR_BITMAP = 308
        const val CLOSE_PORT_DELAY_MILLIS = 5000L
    }
}
