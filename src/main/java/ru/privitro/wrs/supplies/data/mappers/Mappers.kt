/*
 * Converts supply and registration data between stored entities, remote RFC request and response
 * models, domain models and Keycloak DTOs. Supplies from a response become SimpleSupply objects,
 * and each is saved with toSupplyEntityDBO under a registration id. A registration stored with its
 * supplies is mapped back to domain objects for display, or built into a completion request.
 * TypeFlow, read from the registration or the response, decides which fields are sent and which
 * labels are shown. SES_SUCCESS_CODE, the one shared value, sets needSes in both SimpleSupply
 * mappers.
 */
package ru.privitro.wrs.supplies.data.mappers

import java.util.Date

import ru.privitro.wrs.core.util.date.toLongDate
import ru.privitro.wrs.supplies.R
import ru.privitro.wrs.supplies.common.toLocalDate
import ru.privitro.wrs.supplies.common.toRfcDate
import ru.privitro.wrs.supplies.common.toRfcTime
import ru.privitro.wrs.supplies.common.exceptions.InvalidDataException
import ru.privitro.wrs.supplies.data.local.model.RegistrationEntity
import ru.privitro.wrs.supplies.data.local.model.RegistrationWithSuppliesEntity
import ru.privitro.wrs.supplies.data.local.model.SupplyEntity
import ru.privitro.wrs.supplies.data.remote.model.request.RfcCompleteRegistrationRequest
import ru.privitro.wrs.supplies.data.remote.model.request.RfcSuppliesRequest
import ru.privitro.wrs.supplies.data.remote.model.response.KeycloakAuthResponseDTO
import ru.privitro.wrs.supplies.data.remote.model.response.KeycloakConfigResponseDTO
import ru.privitro.wrs.supplies.data.remote.model.response.RfcSuppliesResponse
import ru.privitro.wrs.supplies.domain.model.KeycloakConfiguration
import ru.privitro.wrs.supplies.domain.model.RegistrationWithSupplies
import ru.privitro.wrs.supplies.domain.model.SimpleSignatureInfo
import ru.privitro.wrs.supplies.domain.model.SimpleSupply
import ru.privitro.wrs.supplies.domain.model.Supply
import ru.privitro.wrs.supplies.domain.model.TypeFlow

/**
 * Every timestamp, the car number, the driver name and at least one supply are required, or
 * InvalidDataException is thrown before anything is built. Each stored millisecond timestamp is
 * split into separate date and time fields by toRfcDate and toRfcTime. Driver and car are sent
 * only for TypeFlow.NONE, and pallet counts only for flows other than SENDER. For example, with
 * SENDER all five of those fields are null, and with NONE all five are filled.
 */
fun RegistrationEntity.toRfcCompleteRegistrationRequestDTO(supplies: List<SupplyEntity>): RfcCompleteRegistrationRequest {
    // TypeFlow.from is given the stored typeFlow and is resolved once here, then reused for the
    // driver, car, pallet and per-supply decisions.
    val flow = TypeFlow.from(typeFlow)
    if (arriveDate == null ||
        startUnloadingDate == null ||
        endUnloadingDate == null ||
        departureDate == null ||
        this.carNumber.isBlank() ||
        this.driverName.isBlank() ||
        supplies.isEmpty()
    ) {
        throw InvalidDataException
    }

    // The `!!` operators below cannot fail, because the check above has already rejected a null in
    // any of the four timestamps.
    return RfcCompleteRegistrationRequest(
        // params
        RfcCompleteRegistrationRequest.InParams(
            // sap
            sap = sap,

            //driver name
            driverName = if (flow != TypeFlow.NONE) null else this.driverName,

            // car number
            carNumber = if (flow != TypeFlow.NONE) null else this.carNumber,

            // arrive dates
            arriveDate = Date(this.arriveDate!!).toRfcDate(),
            arriveTime = Date(this.arriveDate!!).toRfcTime(),

            // start unloading dates
            startUnloadingDate = Date(this.startUnloadingDate!!).toRfcDate(),
            startUnloadingTime = Date(this.startUnloadingDate!!).toRfcTime(),

            // end unloading dates
            endUnloadingDate = Date(this.endUnloadingDate!!).toRfcDate(),
            endUnloadingTime = Date(this.endUnloadingDate!!).toRfcTime(),

            // pallets got
            palletsGot = if (flow != TypeFlow.SENDER) this.palletsGot else null,

            // pallets sent
            palletsSent = if (flow != TypeFlow.SENDER) this.palletsSent else null,

            // pallets remained
            palletsRemained = if (flow != TypeFlow.SENDER) this.palletsRemained else null,

            // comment
            comment = this.comment,

            // departure dates
            departureDate = Date(this.departureDate!!).toRfcDate(),
            departureTime = Date(this.departureDate!!).toRfcTime()
        ),

        tableInParams = listOf(
            RfcCompleteRegistrationRequest.InTable(
                values = supplies.map {
                    // One line per supply entity, in input order. The SES login and flow type are
                    // filled only when that supply needs SES, so a supply with needSes false sends
                    // its number with two nulls.
                    RfcCompleteRegistrationRequest.InSupply(
                        it.number,
                        if (it.needSes) this.loginSes else null,
                        if (it.needSes) flow.type else null
                    )
                },
            )
        )
    )
}

/**
 * Builds the same request shape as toRfcCompleteRegistrationRequestDTO but ignores the stored
 * timestamps. Every date and time field comes from a fresh Date() at call time. Pallet counts are
 * always null and the comment is always empty, whatever the flow. Driver, car and the per-supply
 * SES fields follow the same TypeFlow rules as the other builder.
 */
fun RegistrationEntity.toRfcCompleteRegistrationRequestDTOForRC(supplies: List<SupplyEntity>): RfcCompleteRegistrationRequest {
    val flow = TypeFlow.from(typeFlow)
    // Only the car number, the driver name and a non-empty supply list are validated here. Null
    // timestamps are accepted because this builder never reads them.
    if (this.carNumber.isBlank() ||
        this.driverName.isBlank() ||
        supplies.isEmpty()
    ) {
        throw InvalidDataException
    }

    return RfcCompleteRegistrationRequest(
        // params
        RfcCompleteRegistrationRequest.InParams(
            // sap
            sap = sap,

            //driver name
            driverName = if (flow != TypeFlow.NONE) null else this.driverName,

            // car number
            carNumber = if (flow != TypeFlow.NONE) null else this.carNumber,

            // arrive dates
            arriveDate = Date().toRfcDate(),
            arriveTime = Date().toRfcTime(),

            // start unloading dates
            startUnloadingDate = Date().toRfcDate(),
            startUnloadingTime = Date().toRfcTime(),

            // end unloading dates
            endUnloadingDate = Date().toRfcDate(),
            endUnloadingTime = Date().toRfcTime(),

            // pallets got
            palletsGot = null,

            // pallets sent
            palletsSent = null,

            // pallets remained
            palletsRemained = null,

            // comment
            comment = "",

            // departure dates
            departureDate = Date().toRfcDate(),
            departureTime = Date().toRfcTime()
        ),

        tableInParams = listOf(
            RfcCompleteRegistrationRequest.InTable(
                values = supplies.map {
                    RfcCompleteRegistrationRequest.InSupply(
                        it.number,
                        if (it.needSes) this.loginSes else null,
                        if (it.needSes) flow.type else null
                    )
                },
            )
        )
    )
}

/**
 * Wraps the receiver string as the sole input parameter of a supplies request.
 */
fun String.toRfcSuppliesRequestDTO(): RfcSuppliesRequest = RfcSuppliesRequest(
    inParams = RfcSuppliesRequest.InParams(this)
)

/**
 * The car and driver summaries join two fields with a newline, so brand "Kamaz" and number
 * "A123BC" give "Kamaz\nA123BC". For SENDER registrations the four label resources switch to the
 * loading wording, and isVisiblePallet is false. This matches the request builder, which drops
 * pallet counts for SENDER. isDepartureValid compares the stored departure time with the clock at
 * mapping time.
 */
fun RegistrationWithSuppliesEntity.toDomainRegistrationWithSupplies(): RegistrationWithSupplies =
    RegistrationWithSupplies(
        id = registration.id,
        date = registration.date,
        carInfo = "${registration.carBrand}\n${registration.carNumber}",
        driverInfo = "${registration.driverName}\n${registration.driverNumberPhone}",
        carNumber = registration.carNumber,
        driverName = registration.driverName,
        supplies = supplies.map { it.toDomainSupply() },

        arriveDateTime = registration.arriveDate,
        arrived = registration.arrived,
        startUnloadingDateTime = registration.startUnloadingDate,
        started = registration.started,
        endUnloadingDateTime = registration.endUnloadingDate,
        ended = registration.ended,

        departureDateTime = registration.departureDate,
        departed = registration.departed,
        isDepartureValid = registration.departureDate.isDepartureEarlierThanNow(),

        palletsGot = registration.palletsGot,
        palletsSent = registration.palletsSent,
        palletsRemained = registration.palletsRemained,
        comment = registration.comment,
        isVisibleInfo = registration.isVisibleInfo,

        vDateTimeStartUnloadingResId = if (TypeFlow.from(registration.typeFlow) == TypeFlow.SENDER)
            R.string.supplies_start_loading_label else R.string.supplies_start_unloading_label,
        vDateTimeEndUnloadingResId = if (TypeFlow.from(registration.typeFlow) == TypeFlow.SENDER)
            R.string.supplies_end_loading_label else R.string.supplies_end_unloading_label,

        registrationStartedResId = if (TypeFlow.from(registration.typeFlow) == TypeFlow.SENDER)
            R.string.supplies_btn_ended_loading else R.string.supplies_btn_ended,

        registrationArrivedResId = if (TypeFlow.from(registration.typeFlow) == TypeFlow.SENDER)
            R.string.supplies_btn_started_loading else R.string.supplies_btn_started,

        isVisiblePallet = TypeFlow.from(registration.typeFlow) != TypeFlow.SENDER,

        registryInvoiceNumber = registration.registryInvoiceNumber
    )

/**
 * True only when a departure timestamp exists and is strictly before the current epoch
 * milliseconds. A null timestamp gives false. For example, a departure 1000 ms ago gives true, and
 * one 1000 ms ahead gives false.
 */
private fun Long?.isDepartureEarlierThanNow(): Boolean {
    return this != null && this < Date().time
}

/**
 * The text date is parsed with the "yyyyMMdd" pattern into a Long for storage, and registrationId
 * ties the row to its parent registration. Invoice, provider, order and registry numbers are
 * trimmed before saving. The supply number is stored as given.
 */
fun SimpleSupply.toSupplyEntityDBO(registrationId: Long): SupplyEntity =
    SupplyEntity(
        // api info params
        number = number,
        invoiceNumber = invoiceNumber.trim(),
        date = date.toLongDate("yyyyMMdd"),
        registrationId = registrationId,
        provider = provider?.trim(),
        orderNumber = orderNumber?.trim(),
        registryInvoiceNumber = registryInvoiceNumber?.trim(),

        needSes = needSes
    )

/**
 * needSes is true only when ses equals SES_SUCCESS_CODE exactly, without trimming or case
 * folding. The is* presence flags are true only for a non-null value that is not empty after
 * trimming. typeFlow is trimmed before mapping.
 */
fun RfcSuppliesResponse.SupplyResponse.toDomainSimpleSupply(): SimpleSupply =
    SimpleSupply(
        // api params
        number = number,
        invoiceNumber = invoiceNumber,
        date = date,
        typeFlow = TypeFlow.from(typeFlow?.trim()),
        needSes = ses == SES_SUCCESS_CODE,

        provider = provider,
        orderNumber = orderNumber,

        // vehicle params
        carBrand = carBrand,
        carNumber = carNumber,
        driverFullName = driverFullName,
        driverNumberPhone = driverNumberPhone,

        // provider and orderNumber
        isVisibleGroupOrderNumber = orderNumber?.trim()?.isNotEmpty() ?: false,
        isVisibleGroupProvider = provider?.trim()?.isNotEmpty() ?: false,

        registryInvoiceNumber = registryInvoiceNumber,
        isVisibleGroupRegistryInvoiceNumber = registryInvoiceNumber?.trim()?.isNotEmpty() ?: false
    )

/**
 * When source is non-null and equals the registration id, attachedToCar is null and selected is
 * true. In every other case, including a null source, attachedToCar is the registration's car number.
 */
fun RfcSuppliesResponse.SupplyResponse.toDomainSimpleSupply(
    registration: RegistrationEntity,
    source: Long?,
): SimpleSupply = SimpleSupply(
    // api params
    number = number,
    invoiceNumber = invoiceNumber,
    date = date,
    attachedToCar = if (source != null && registration.id == source) null else registration.carNumber,
    selected = source != null && registration.id == source,

    typeFlow = TypeFlow.from(typeFlow?.trim()),
    needSes = ses == SES_SUCCESS_CODE,

    provider = provider,
    orderNumber = orderNumber,

    // vehicle params
    carBrand = carBrand,
    carNumber = carNumber,
    driverFullName = driverFullName,
    driverNumberPhone = driverNumberPhone,

    // provider and orderNumber
    isVisibleGroupOrderNumber = orderNumber?.trim()?.isNotEmpty() ?: false,
    isVisibleGroupProvider = provider?.trim()?.isNotEmpty() ?: false,

    registryInvoiceNumber = registryInvoiceNumber,
    isVisibleGroupRegistryInvoiceNumber = registryInvoiceNumber?.trim()?.isNotEmpty() ?: false
)

/**
 * The stored Long date is turned back into a local date. Missing provider, order and registry
 * numbers become empty strings, so the domain Supply holds no nulls in those fields. Only the
 * provider is trimmed again.
 */
fun SupplyEntity.toDomainSupply(): Supply =
    Supply(
        number = number,
        invoiceNumber = invoiceNumber,
        date = Date(date).toLocalDate(),
        provider = provider?.trim() ?: "",
        orderNumber = orderNumber ?: "",
        registryInvoiceNumber = registryInvoiceNumber ?: "",
    )

/**
 * Both fields are null when the response has no userInfo, and each is copied as-is otherwise.
 */
fun KeycloakAuthResponseDTO.toDomainSimpleSignatureInfo() = SimpleSignatureInfo(
    sesAvailable = userInfo?.sesAvailable,
    preferredUsername = userInfo?.preferredUsername
)

/**
 * All OIDC fields are mandatory. The first missing one throws IllegalStateException with a message
 * naming it, so no partially filled KeycloakConfiguration is ever returned.
 */
fun KeycloakConfigResponseDTO.toDomainKeycloakConfig(): KeycloakConfiguration {
    // A missing oidc block fails before any individual field is read.
    val oidc = oidc ?: throw IllegalStateException("KeycloakConfigResponseDTO oidc parameter is null")
    return KeycloakConfiguration(
        authorizationEndpoint = oidc.authorizationEndpoint
            ?: throw IllegalStateException("KeycloakConfigResponseDTO authorizationEndpoint is null"),
        logoutEndpoint = oidc.endSessionEndpoint
            ?: throw IllegalStateException("KeycloakConfigResponseDTO endSessionEndpoint is null"),
        redirectURI = oidc.redirectURI
            ?: throw IllegalStateException("KeycloakConfigResponseDTO redirectURI is null"),
        logoutRedirectURI = oidc.logoutRedirectUri
            ?: throw IllegalStateException("KeycloakConfigResponseDTO logoutRedirectUri is null"),
        clientId = oidc.clientId ?: throw IllegalStateException("KeycloakConfigResponseDTO clientId is null"),
        scope = oidc.scope ?: throw IllegalStateException("KeycloakConfigResponseDTO scope is null")
    )
}

private const val SES_SUCCESS_CODE = "X"
