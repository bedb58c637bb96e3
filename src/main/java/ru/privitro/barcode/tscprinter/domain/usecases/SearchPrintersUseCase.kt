/*
 * Declares printer search, returning either the failure or the SearchPrinters that were found.
 */
package ru.privitro.barcode.tscprinter.domain.usecases

import ru.privitro.barcode.tscprinter.domain.models.SearchPrinters
import ru.privitro.wrs.core.functional.Either

interface SearchPrintersUseCase {
    suspend fun execute(): Either<Throwable, SearchPrinters>
}
