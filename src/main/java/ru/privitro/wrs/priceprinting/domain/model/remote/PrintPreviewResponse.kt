/*
 * Holds the document id and file name returned for a print preview.
 */
package ru.privitro.wrs.priceprinting.domain.model.remote

data class PrintPreviewResponse(
    val docId: String,
    val fileName: String
)
