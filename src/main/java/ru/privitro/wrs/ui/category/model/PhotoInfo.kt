/*
 * Bundles a photo's file or URI with its question, checklist, optional task and adapter position.
 */
package ru.privitro.wrs.ui.category.model

import android.net.Uri
import java.io.File

/**
 * Both photoFile and photoUri default to null, so either may be absent.
 */
data class PhotoInfo(
    val photoFile: File? = null,
    val photoUri: Uri? = null,
    val questionId: Long,
    val checkListId: Long,
    val taskId: Long? = null,
    val adapterPosition: Int
)
