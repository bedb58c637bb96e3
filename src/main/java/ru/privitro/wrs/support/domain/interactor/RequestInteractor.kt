/*
 * Wraps the support repository, a paging comments use case, user settings and a media resolver
 * into suspend operations for one request: loading it with its type fields, uploading files,
 * posting comments, downloading files and building field controls. uploadCommentAttachments is
 * meant to run before addComment, which embeds the returned attachments by filename. Upload,
 * comment and download failures surface as domain exceptions, so callers handle one type per
 * operation.
 */
package ru.privitro.wrs.support.domain.interactor

import android.view.View
import androidx.annotation.MainThread
import androidx.paging.PagingData
import java.io.File
import kotlin.Throws
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import ru.privitro.wrs.support.di.SupportSettings
import ru.privitro.wrs.support.domain.exception.CreateCommentException
import ru.privitro.wrs.support.domain.exception.DownloadFileException
import ru.privitro.wrs.support.domain.exception.UploadingAttachmentsException
import ru.privitro.wrs.support.domain.mapper.JiraFieldMapper
import ru.privitro.wrs.support.domain.mapper.mapToUI
import ru.privitro.wrs.support.domain.model.Attachment
import ru.privitro.wrs.support.domain.model.FieldAction
import ru.privitro.wrs.support.domain.model.RequestUI
import ru.privitro.wrs.support.domain.model.remote.Comment
import ru.privitro.wrs.support.domain.model.remote.RequestAttachment
import ru.privitro.wrs.support.domain.usecases.GetCommentsUseCase
import ru.privitro.wrs.support.repository.SupportRepository
import ru.privitro.wrs.support.ui.field.controller.JiraField
import ru.privitro.wrs.support.util.FileUtil
import ru.privitro.wrs.support.util.JiraMediaResolver

/**
 * Abstracts repository layer to provide convenient methods to work with requests.
 */
class RequestInteractor(
    private val repository: SupportRepository,
    private val getCommentsUseCase: GetCommentsUseCase,
    private val supportSettings: SupportSettings,
    private val jiraMediaResolver: JiraMediaResolver,
) {

    /**
     * Paging is handled entirely by the use case; pageSize is passed through unchanged.
     */
    fun getComments(issueKey: String, pageSize: Int): Flow<PagingData<Comment>> {
        return getCommentsUseCase.execute(issueKey, pageSize)
    }

    /**
     * Returns [RequestUI]
     */
    suspend fun getRequestUI(requestKey: String): RequestUI? {
        val request = repository.getRequest(requestKey)
        // A missing or non-numeric id such as "abc" makes toIntOrNull yield null, so this throws a
        // plain Exception rather than returning null.
        val serviceDeskId = request.serviceDeskId?.toIntOrNull()
            ?: throw Exception("No serviceDeskId provided by server")
        // The field lookup needs both the service desk id and the request type id, so the request
        // must be fetched first.
        val fields = repository.getRequestTypeFields(serviceDeskId, request.requestTypeId)
        return request.mapToUI(fields)
    }

    /**
     * Uploads attachments to the request and returns them as [RequestAttachment]s
     *
     * @throws UploadingAttachmentsException
     */
    @Throws(UploadingAttachmentsException::class)
    suspend fun uploadCommentAttachments(
        issueKey: String,
        attachments: List<Attachment>
    ): List<RequestAttachment> {
        return try {
            // The upload runs on the IO dispatcher, and any Throwable it raises is rethrown
            // wrapped in UploadingAttachmentsException.
            withContext(Dispatchers.IO) {
                repository.addAttachmentsToRequest(issueKey, attachments)
            }
        } catch (t: Throwable) {
            throw UploadingAttachmentsException(t)
        }
    }

    /**
     * Create a comment with wiki formatting
     *
     * @throws CreateCommentException
     */
    @Throws(CreateCommentException::class)
    suspend fun addComment(
        requestKey: String,
        comment: String,
        attachments: List<RequestAttachment>
    ): Int {
        // For comment "Hi" with a.png of type image/png and doc.pdf of type application/pdf, the
        // body is "Hi\n\n!a.png!\n[^doc.pdf]". A blank line separates text from attachments, then
        // each attachment goes on its own line.
        val body = buildString {
            append(comment.trimIndent())
            if (attachments.isNotEmpty()) append("\n")
            attachments.forEach { attachment ->
                append("\n")
                // A null mimeType fails this check, so such a file is linked with [^name] rather
                // than shown inline.
                if (attachment.mimeType?.contains("image") == true) {
                    append("!${attachment.filename}!")
                } else {
                    append("[^${attachment.filename}]")
                }
            }
        }
        return try {
            // The comment is posted under the login from settings, and the Int returned by the
            // repository is passed back to the caller.
            repository.createComment(requestKey, body, supportSettings.login)
        } catch (t: Throwable) {
            throw CreateCommentException(t)
        }
    }

    /**
     * Download file
     */
    @Throws(DownloadFileException::class)
    suspend fun downloadFile(url: String, targetFile: File) {
        return withContext(Dispatchers.IO) {
            // execute() blocks until the response arrives, which is why this runs on the IO
            // dispatcher.
            val response = jiraMediaResolver.getFile(url).execute()
            if (!response.isSuccessful) {
                // The response is closed before throwing so the failed call does not hold its
                // connection.
                response.close()
                throw DownloadFileException(IllegalStateException("Unexpected response code: ${response.code}"))
            }
            val body = response.body
                ?: throw DownloadFileException(IllegalArgumentException("Response Body is null!"))
            // use closes the byte stream once the copy finishes or fails.
            body.byteStream().use {
                FileUtil.copyFile(it, targetFile)
            }
        }
    }

    /**
     * Map request fields to immutable [JiraField]s
     *
     * @param requestUI object representing particular request
     * @param fieldAction lambda used to handle actions related to particular field
     * @return list of fields containing values and descriptions
     * @see [JiraField]
     */
    fun getRequestTypeFields(
        requestUI: RequestUI,
        @MainThread fieldAction: (FieldAction) -> Unit
    ): List<JiraField<out View>> {
        // mapNotNull drops every value for which the mapper returns null, so the list can be
        // shorter than requestFieldValues.
        return requestUI.requestFieldValues.mapNotNull { valueUI ->
            JiraFieldMapper.mapToImmutable(requestUI, valueUI, jiraMediaResolver, fieldAction)
        }
    }
}
