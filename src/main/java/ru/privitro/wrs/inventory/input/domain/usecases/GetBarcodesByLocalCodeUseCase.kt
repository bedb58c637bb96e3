/*
 * Declares turning a local code into its barcodes as one string.
 */
package ru.privitro.wrs.inventory.input.domain.usecases

interface GetBarcodesByLocalCodeUseCase {
    suspend fun execute(localCode: String): String
}
