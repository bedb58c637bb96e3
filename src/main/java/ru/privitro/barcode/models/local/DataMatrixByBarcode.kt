/*
 * Result of resolving a barcode: either a finished data matrix, or the product details needed
 * before attributes can be collected.
 */
package ru.privitro.barcode.models.local

import ru.privitro.barcode.models.view.DataMatrix

sealed class DataMatrixByBarcode {
    data class DataMatrixReady(
        val dataMatrix: DataMatrix,
    ) : DataMatrixByBarcode()

    data class NeedAttributes(
        val name: String,
        val groupId: Long,
        val barcode: String,
        val sap: String,
    ) : DataMatrixByBarcode()
}
