@file:JvmName("RfcDocumentApplicationResponseKt")

package ru.privitro.wrs.documentapplications.data.remote.models.response

import ru.privitro.wrs.documentapplications.data.room.entity.ApplicationStatusEntity
import ru.privitro.wrs.documentapplications.domain.models.DocumentApplicationInfo

/**
 * A null entity yields an empty statusName and category. distributionCenter comes from the rcId argument, not
 * from the response's rcId. count is trimmed and then parsed, so " 12 " gives 12, but empty or
 * non-numeric text throws NumberFormatException.
 */
fun RfcDocumentApplicationResponse.mapToDocumentApplicationInfo(
    entity: ApplicationStatusEntity?,
    docType: String,
    receiveType: String,
    rcId: String?,
    docPurpose: String
): DocumentApplicationInfo {
    // For "00000000", closeDate becomes null, while createDate and lastModified keep an empty
    // string.
    return DocumentApplicationInfo(
        id = id,
        authorName = author.trim(),
        createDate = createDate.formatToStringDate(),
        statusName = entity?.name.orEmpty(),
        statusCategory = entity?.category.orEmpty(),
        docType = docType,
        period = period,
        count = count.trim().toInt(),
        executorType = executorType.trim(),
        executorName = executor.trim(),
        receiverName = receiver.trim(),
        receiveType = receiveType,
        postalAddress = postalAddress.trim(),
        phoneNumber = phoneNumber.trim(),
        distributionCenter = rcId,
        closeDate = closeDate.formatToStringDate().takeIf { it.isNotEmpty() },
        purpose = docPurpose,
        lastModifiedDate = lastModified.formatToStringDate(),
        lastModifiedUser = lastModifiedByUser.trim(),
        comment = comment.trim()
    )
}

// Converts "yyyyMMdd" to "dd-MM-yyyy"; "00000000" means no date and yields an empty string.
private fun String.formatToStringDate(): String {
    // For example, "12345678" becomes "78-56-1234". Input shorter than 8 characters throws, and
    // characters after index 7 are dropped.
    return if (this == "00000000") {
        ""
    } else {
        "${substring(6..7)}-${substring(4..5)}-${substring(0..3)}"
    }
}
