/*
 * Declares label printing at a given port, with any failure returned as the Left value of Either.
 */
package ru.privitro.barcode.tscprinter.domain.usecases

import ru.privitro.wrs.core.functional.Either

interface PrintLabelViaTscUseCase {
    suspend fun execute(port: String): Either<Throwable, Unit>
}
