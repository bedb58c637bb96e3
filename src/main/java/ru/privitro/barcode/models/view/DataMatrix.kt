/*
 * Ties a numeric id to a Uri held in qrCode.
 */
package ru.privitro.barcode.models.view

import android.net.Uri

data class DataMatrix(
    val id: Long,
    val qrCode: Uri
)
