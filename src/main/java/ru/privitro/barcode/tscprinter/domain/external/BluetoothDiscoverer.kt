/*
 * Declares a suspending printer search that returns either an error or a search outcome.
 */
package ru.privitro.barcode.tscprinter.domain.external

import ru.privitro.barcode.tscprinter.domain.models.SearchPrinters
import ru.privitro.wrs.core.functional.Either

interface BluetoothDiscoverer {
    suspend fun discoverPrinters(): Either<Throwable, SearchPrinters>
}
