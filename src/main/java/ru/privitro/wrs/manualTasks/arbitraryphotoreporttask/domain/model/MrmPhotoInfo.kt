/*
 * Pairs a photo URI with an optional backing file, which defaults to null.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.model

import android.net.Uri
import java.io.File

data class MrmPhotoInfo(
    val photoFile: File? = null,
    val photoUri: Uri
)
