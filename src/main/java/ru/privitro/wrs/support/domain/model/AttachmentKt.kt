/*
 * Turns each attachment into a multipart part under form field "file", with its body read from
 * filePath.
 */
@file:JvmName("AttachmentKt")

package ru.privitro.wrs.support.domain.model

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

fun List<Attachment>.mapToMultipart(): List<MultipartBody.Part> = map {
    // For example, "report" and "pdf" give "report.pdf".
    val fileName = "${it.name}.${it.extension}"
    MultipartBody.Part.createFormData(
        "file",
        fileName,
        RequestBody.create((it.mimeType ?: "*/*").toMediaTypeOrNull(), File(it.filePath))
    )
}
