/*
 * Carries optional payloads for a loading state; every field defaults to null, so callers set only
 * what applies.
 */
package ru.privitro.wrs.ui.category.model

import androidx.annotation.StringRes

data class LoadingDataModel(
    @StringRes val messageResId: Int? = null,
    val message: String? = null,
    val title: String? = null,
    val bufferQuestions: List<BufferQuestion>? = null,
    val photoSavedModel: PhotoSavedModel? = null,
    val emptyCommentIndex: Int? = null
)
