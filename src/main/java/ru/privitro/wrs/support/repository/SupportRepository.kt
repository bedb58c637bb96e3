/*
 * Forwards support-desk calls to IRestApi and reshapes the replies. Wrapped responses are
 * unwrapped to their inner lists, and Attachment lists become multipart parts through
 * mapToMultipart before upload. The comment-creation reply is parsed by hand with Gson to read its
 * id. The only state is the api passed in, so the methods can be called in any order.
 */
package ru.privitro.wrs.support.repository

import com.google.gson.JsonParser
import ru.privitro.wrs.support.data.IRestApi
import ru.privitro.wrs.support.domain.model.Attachment
import ru.privitro.wrs.support.domain.model.User
import ru.privitro.wrs.support.domain.model.mapToMultipart
import ru.privitro.wrs.support.domain.model.remote.CreateCommentRequest
import ru.privitro.wrs.support.domain.model.remote.CreateRequest
import ru.privitro.wrs.support.domain.model.remote.CreateRequestResponse
import ru.privitro.wrs.support.domain.model.remote.Request
import ru.privitro.wrs.support.domain.model.remote.RequestAttachment
import ru.privitro.wrs.support.domain.model.remote.RequestTypeField
import ru.privitro.wrs.support.domain.model.remote.TempAttachment

class SupportRepository(private val api: IRestApi) {

    suspend fun getRequestTypeFields(projectId: Int, issueTypeId: Int): List<RequestTypeField> {
        return api.getRequestTypeFields(projectId, issueTypeId).requestTypeFields
    }

    suspend fun createRequest(projectId: Int, issueTypeId: Int, fields: Map<String, Any>): CreateRequestResponse {
        return api.createRequest(CreateRequest(projectId, fields, issueTypeId))
    }

    suspend fun createTempAttachments(attachments: List<Attachment>): List<TempAttachment> {
        // The uploaded files come back as temporary attachments, taken from the
        // temporaryAttachments field of the response wrapper.
        return api.createTempAttachments(attachments.mapToMultipart()).temporaryAttachments
    }

    suspend fun addAttachmentsToRequest(requestId: String, attachments: List<Attachment>): List<RequestAttachment> {
        return api.addAttachmentsToRequest(requestId, attachments.mapToMultipart())
    }

    suspend fun getRequest(requestId: String): Request {
        return api.getRequest(requestId)
    }

    suspend fun getUsersForPicker(groupName: String, query: String): List<User> {
        val result = api.getGroupUserPicker(groupName, query)
        // The picker reply nests the user list one level down, so users.users is needed to reach
        // it.
        return result.users.users
    }

    suspend fun createComment(issueKey: String, body: String, visibility: String): Int {
        val request = CreateCommentRequest(issueKey, body, visibility)
        val response = api.createRequestComment(request)
        // The raw body is wrapped in braces before parsing, so a reply such as "comment_id": 7
        // becomes the object {"comment_id": 7}.
        val body = "{${response.string()}}"
        val jsonObject = JsonParser.parseString(body).asJsonObject
        // This throws if comment_id is absent or is not a number.
        return jsonObject.get("comment_id").asInt
    }
}
