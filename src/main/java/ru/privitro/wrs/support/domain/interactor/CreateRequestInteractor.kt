/*
 * Builds the form for a support request type and submits the user's answers as a new request.
 * getRequestTypeFields turns the repository's field descriptions into UI field controllers that
 * report actions to a caller listener. createRequest makes two passes over the answers: it uploads
 * every non-empty attachment answer, then builds a field-id-to-value map for the repository to
 * send.
 */
package ru.privitro.wrs.support.domain.interactor

import android.view.View

import androidx.annotation.MainThread

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.privitro.wrs.support.di.SupportSettings
import ru.privitro.wrs.support.domain.exception.CreateRequestException
import ru.privitro.wrs.support.domain.exception.UploadingAttachmentsException
import ru.privitro.wrs.support.domain.mapper.JiraFieldMapper
import ru.privitro.wrs.support.domain.model.FieldAction
import ru.privitro.wrs.support.domain.model.FieldAnswer
import ru.privitro.wrs.support.domain.model.remote.CreateRequestResponse
import ru.privitro.wrs.support.repository.SupportRepository
import ru.privitro.wrs.support.ui.field.controller.JiraField

class CreateRequestInteractor(
    private val repository: SupportRepository,
    private val supportSettings: SupportSettings,
) {

    fun getUserName(): String = supportSettings.userName

    /**
     * Fields for which JiraFieldMapper returns null are dropped, so the result can be shorter than
     * the repository list, and every kept field gets the same onActionListener.
     */
    suspend fun getRequestTypeFields(
        requestTypeId: Int,
        sdId: Int,
        @MainThread onActionListener: (FieldAction) -> Unit,
    ): List<JiraField<out View>> = repository
        .getRequestTypeFields(sdId, requestTypeId)
        .mapNotNull { jiraField ->
            JiraFieldMapper.mapToMutable(
                request = jiraField,
                supportSettings = supportSettings,
                fieldAction = onActionListener,
            )
        }

    @Throws(UploadingAttachmentsException::class, CreateRequestException::class)
    suspend fun createRequest(
        requestTypeId: Int,
        sdId: Int,
        userAnswers: List<FieldAnswer<out Any>>,
    ): CreateRequestResponse {
        // Attachments are uploaded first; their temporary ids are sent in place of the files
        val attachmentFieldsResult = HashMap<String, List<String>>()
        // The first failing upload throws at once, so later attachment fields are not uploaded and
        // no request is created.
        for (fieldAnswer in userAnswers) {
            val fieldAnswerValue = fieldAnswer.answer
            if (fieldAnswerValue is FieldAnswer.Attachment && fieldAnswerValue.attachments.isNotEmpty()) {
                val tempAttIds = withContext(context = Dispatchers.IO) {
                    runCatching {
                        repository.createTempAttachments(fieldAnswerValue.attachments)
                            .map { tempAttachment ->
                                tempAttachment.temporaryAttachmentId
                            }
                    }
                }
                tempAttIds.exceptionOrNull()?.let {
                    throw UploadingAttachmentsException(it)
                }
                // getOrThrow cannot throw here because a failure has already left through the
                // throw above.
                attachmentFieldsResult[fieldAnswer.fieldId] = tempAttIds.getOrThrow()
            }
        }

        val values = HashMap<String, Any>()
        // An attachment answer with two files becomes a two-id list, and an empty attachment
        // answer becomes an empty list; other answers are stored as they are, and a repeated field
        // id keeps the last answer.
        for (fieldAnswer in userAnswers) {
            values[fieldAnswer.fieldId] = when (fieldAnswer.answer) {
                is FieldAnswer.Attachment -> attachmentFieldsResult[fieldAnswer.fieldId] ?: emptyList<String>()
                else -> fieldAnswer.answer
            }
        }

        return withContext(context = Dispatchers.IO) {
            val createRequestResult = runCatching {
                repository.createRequest(
                    requestTypeId,
                    sdId,
                    values,
                )
            }

            // Any repository error is rethrown as CreateRequestException, which is given the
            // original error, so getOrThrow below only returns the response.
            createRequestResult.exceptionOrNull()?.let {
                throw CreateRequestException(it)
            }

            createRequestResult.getOrThrow()
        }
    }

}
