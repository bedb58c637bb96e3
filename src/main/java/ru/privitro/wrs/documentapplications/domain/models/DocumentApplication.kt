/*
 * Models a document application as one of two cases that share an id, creation date, status name,
 * status category, document type and receiver. A Draft defaults its status to a fixed name and the
 * draft category, while an Application must be given every value.
 */
package ru.privitro.wrs.documentapplications.domain.models

import java.util.Date

import ru.privitro.wrs.documentapplications.domain.common.StatusCategory

/**
 * Because the class is sealed, a when over an instance can cover Draft and Application with no
 * else branch.
 */
sealed class DocumentApplication(
        open val id: Int,
        open val createDate: Date,
        open val statusName: String,
        open val statusCategory: String,
        open val docType: String?,
        open val receiver: String?) {

    /**
     * Both status fields have defaults, so callers need to pass only id, date, type and receiver,
     * and the last two may be null.
     */
    data class Draft(override val id: Int,
                     override val createDate: Date,
                     override val statusName: String = "ЧЕРНОВИК",
                     override val statusCategory: String = StatusCategory.DRAFT.value,
                     override val docType: String?,
                     override val receiver: String?
    ) : DocumentApplication(id, createDate, statusName, statusCategory, docType, receiver)

    /**
     * Narrows docType and receiver to non-null String, while the base class still declares them
     * nullable.
     */
    data class Application(override val id: Int,
                           override val createDate: Date,
                           override val statusName: String,
                           override val statusCategory: String,
                           override val docType: String,
                           override val receiver: String
    ) : DocumentApplication(id, createDate, statusName, statusCategory, docType, receiver)
}
