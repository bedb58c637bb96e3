/*
 * Converts data between layers of the document-applications feature: network responses become Room
 * entities through mapToEntity, entities become domain models through mapToDomain, and a stored
 * application entity becomes an editable ApplicationDraft. The one mapping in the other direction
 * turns a domain filter into a local query model and keeps only the statuses and document types
 * the user selected. Apart from that selection, every mapping copies fields with no checks or
 * defaults, so a field added to one side must also be added here by hand.
 */
package ru.privitro.wrs.documentapplications.data.common

import ru.privitro.wrs.documentapplications.data.remote.models.response.ApplicationStatusResponse
import ru.privitro.wrs.documentapplications.data.remote.models.response.DistributionCenterResponse
import ru.privitro.wrs.documentapplications.data.remote.models.response.DocumentPurposeResponse
import ru.privitro.wrs.documentapplications.data.remote.models.response.DocumentReceiveTypeResponse
import ru.privitro.wrs.documentapplications.data.remote.models.response.DocumentTypeResponse
import ru.privitro.wrs.documentapplications.data.room.entity.ApplicationStatusEntity
import ru.privitro.wrs.documentapplications.data.room.entity.DistributionCenterEntity
import ru.privitro.wrs.documentapplications.data.room.entity.DocumentApplicationEntity
import ru.privitro.wrs.documentapplications.data.room.entity.DocumentPurposeEntity
import ru.privitro.wrs.documentapplications.data.room.entity.DocumentReceiveTypeEntity
import ru.privitro.wrs.documentapplications.data.room.entity.DocumentTypeEntity
import ru.privitro.wrs.documentapplications.data.room.model.DocumentApplicationFilterLocal
import ru.privitro.wrs.documentapplications.domain.models.ApplicationDraft
import ru.privitro.wrs.documentapplications.domain.models.ApplicationStatus
import ru.privitro.wrs.documentapplications.domain.models.DatePeriod
import ru.privitro.wrs.documentapplications.domain.models.DistributionCenter
import ru.privitro.wrs.documentapplications.domain.models.DocumentPurpose
import ru.privitro.wrs.documentapplications.domain.models.DocumentReceiveType
import ru.privitro.wrs.documentapplications.domain.models.DocumentType
import ru.privitro.wrs.documentapplications.domain.models.filter.DocumentApplicationFilter

/**
 * Every entity-to-domain mapper here copies id, be and name unchanged.
 */
fun ApplicationStatusEntity.mapToDomain() = ApplicationStatus.Status(
    be = be,
    id = id,
    name = name,
    category = category
)

/**
 * The action field passes through untouched, so the domain receive type keeps the same value the
 * entity stored.
 */
fun DocumentReceiveTypeEntity.mapToDomain() = DocumentReceiveType(
    be = be,
    id = id,
    name = name,
    action = action
)

fun DistributionCenterEntity.mapToDomain() = DistributionCenter(
    be = be,
    id = id,
    name = name
)

fun DocumentPurposeEntity.mapToDomain() = DocumentPurpose(
    be = be,
    id = id,
    name = name
)

/**
 * The period value is copied as is, with no conversion between the entity and the domain type.
 */
fun DocumentTypeEntity.mapToDomain() = DocumentType(
    be = be,
    id = id,
    name = name,
    period = period
)


/**
 * The two stored dates are combined into one DatePeriod.
 */
fun DocumentApplicationEntity.mapToApplicationDraft() = ApplicationDraft(
    id = id,
    docTypeId = docTypeId,
    datePeriod = DatePeriod(from = dateFrom, toDate = dateTo),
    yearPeriod = yearPeriod,
    purposeId = purposeId,
    count = count,
    receiverId = receiverId,
    receiveTypeId = receiveTypeId,
    address = address,
    distributionCenterId = distributionCenterId,
    comment = comment,
    createDate = createDate
)

/**
 * The domain period is split into separate dateFrom and dateTo fields. Only items whose isSelected
 * is true are kept, so a filter with nothing selected yields empty lists rather than the full set.
 */
fun DocumentApplicationFilter.mapToLocal() =
    DocumentApplicationFilterLocal(
        receiver = receiver,
        dateFrom = period.from,
        dateTo = period.to,
        statuses = statuses.filter { it.isSelected },
        docTypes = docTypes.filter { it.isSelected }
    )

/**
 * Response-to-entity mappers keep the server's be, id and name unchanged, so entities stored from
 * one response line up with those stored from another by the same keys.
 */
fun DistributionCenterResponse.mapToEntity() = DistributionCenterEntity(
    be = be,
    id = id,
    name = name
)

fun DocumentPurposeResponse.mapToEntity() = DocumentPurposeEntity(
    be = be,
    id = id,
    name = name
)

fun DocumentTypeResponse.mapToEntity() = DocumentTypeEntity(
    be = be,
    id = id,
    name = name,
    period = period
)

fun DocumentReceiveTypeResponse.mapToEntity() = DocumentReceiveTypeEntity(
    be = be,
    id = id,
    name = name,
    action = action
)

/**
 * Named arguments make the different order of category and name safe: each value still lands in
 * the field with the same name.
 */
fun ApplicationStatusResponse.mapToEntity() = ApplicationStatusEntity(
    be = be,
    id = id,
    category = category,
    name = name
)
