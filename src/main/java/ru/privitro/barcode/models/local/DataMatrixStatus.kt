/*
 * Outcome of a data matrix lookup: ready with a stored id, waiting for attribute input with the
 * candidate attributes, or waiting for a request on the barcode.
 */
package ru.privitro.barcode.models.local

import ru.privitro.barcode.attributes.domain.model.AttributeWithActualParametersModel

sealed class DataMatrixStatus {
    class DataMatrixReady(val id: Long) : DataMatrixStatus()
    class NeedAttributes(
        val name: String,
        val groupId: Int,
        val localCode: String,
        val sap: String,
        val attributes: List<AttributeWithActualParametersModel>
    ): DataMatrixStatus()
    class NeedRequest(val barcode: String) : DataMatrixStatus()
}
