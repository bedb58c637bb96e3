/*
 * Hands printer search straight to the Bluetooth discoverer and returns its Either result
 * unchanged, adding no filtering or error handling of its own.
 */
package ru.privitro.barcode.tscprinter.domain.usecases

import ru.privitro.barcode.tscprinter.domain.external.BluetoothDiscoverer
import ru.privitro.barcode.tscprinter.domain.models.SearchPrinters
import ru.privitro.wrs.core.functional.Either

class SearchPrintersUseCaseImpl(
    private val bluetoothDiscoverer: BluetoothDiscoverer
) : SearchPrintersUseCase {
    override suspend fun execute(): Either<Throwable, SearchPrinters> = bluetoothDiscoverer.discoverPrinters()
}
