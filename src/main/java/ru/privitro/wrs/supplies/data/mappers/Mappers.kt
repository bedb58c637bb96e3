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
 * Throws InvalidDataException if any of the four stored timestamps is null, the car number or
 * driver name is blank, or there are no supplies. These null checks come before the `!!` reads
 * below.
 */
fun RegistrationEntity.toRfcCompleteRegistrationRequestDTO(supplies: List<SupplyEntity>): RfcCompleteRegistrationRequest {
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

    // Driver name and car number are sent only for TypeFlow.NONE and are null for every other
    // flow. Pallet counts are null for SENDER and copied as stored otherwise.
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
            dateArrive = Date(this.arriveDate!!).toRfcDate(),
            timeArrive = Date(this.arriveDate!!).toRfcTime(),

            // start unloading dates
            dateStartUnloading = Date(this.startUnloadingDate!!).toRfcDate(),
            timeStartUnloading = Date(this.startUnloadingDate!!).toRfcTime(),

            // end unloading dates
            dateEndUnloading = Date(this.endUnloadingDate!!).toRfcDate(),
            timeEndUnloading = Date(this.endUnloadingDate!!).toRfcTime(),

            // pallets got
            palletsGot = if (flow != TypeFlow.SENDER) this.palletsGot else null,

            // pallets sent
            palletsSent = if (flow != TypeFlow.SENDER) this.palletsSent else null,

            // pallets remained
            palletsRemained = if (flow != TypeFlow.SENDER) this.palletsRemained else null,

            // comment
            comment = this.comment,

            // departure dates
            dateDeparture = Date(this.departureDate!!).toRfcDate(),
            timeDeparture = Date(this.departureDate!!).toRfcTime()
        ),

        tables = listOf(
            RfcCompleteRegistrationRequest.InTable(
                invoices = supplies.map {
                    // The SES login and flow type go with an invoice only when that supply needs
                    // SES. Otherwise both are null, so one request can mix signed and unsigned
                    // invoices.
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
 * Unlike the variant above, this does not require stored dates: every date and time field is taken
 * from the current clock. Each Date() reads the clock on its own, so fields can differ if the
 * calls straddle a second or midnight. Pallets are always null and the comment is always empty.
 */
fun RegistrationEntity.toRfcCompleteRegistrationRequestDTOForRC(supplies: List<SupplyEntity>): RfcCompleteRegistrationRequest {
    val flow = TypeFlow.from(typeFlow)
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
            dateArrive = Date().toRfcDate(),
            timeArrive = Date().toRfcTime(),

            // start unloading dates
            dateStartUnloading = Date().toRfcDate(),
            timeStartUnloading = Date().toRfcTime(),

            // end unloading dates
            dateEndUnloading = Date().toRfcDate(),
            timeEndUnloading = Date().toRfcTime(),

            // pallets got
            palletsGot = null,

            // pallets sent
            palletsSent = null,

            // pallets remained
            palletsRemained = null,

            // comment
            comment = "",

            // departure dates
            dateDeparture = Date().toRfcDate(),
            timeDeparture = Date().toRfcTime()
        ),

        tables = listOf(
            RfcCompleteRegistrationRequest.InTable(
                invoices = supplies.map {
                    // Same per-invoice SES rule as the non-RC request.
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

fun String.toRfcSuppliesRequestDTO(): RfcSuppliesRequest = RfcSuppliesRequest(
    params = RfcSuppliesRequest.InParams(this)
)

/**
 * Vehicle and driver are shown as two lines joined by "\n", e.g. brand "A" and number "B" give
 * "A\nB". Every label resource switches on SENDER versus any other flow.
 */
fun RegistrationWithSuppliesEntity.toDomainRegistrationWithSupplies(): RegistrationWithSupplies =
    RegistrationWithSupplies(
        id = registration.id,
        date = registration.date,
        vehicle = "${registration.carBrand}\n${registration.carNumber}",
        driver = "${registration.driverName}\n${registration.driverNumberPhone}",
        carNumber = registration.carNumber,
        driverNumber = registration.driverName,
        supplies = supplies.map { it.toDomainSupply() },

        arriveDate = registration.arriveDate,
        isArrived = registration.arrived,
        startUnloadingDate = registration.startUnloadingDate,
        isStarted = registration.started,
        endUnloadingDate = registration.endUnloadingDate,
        isEnded = registration.ended,

        departureDate = registration.departureDate,
        isDeparted = registration.departed,
        isDepartureEarlierThanNow = registration.departureDate.isDepartureEarlierThanNow(),

        palletsGot = registration.palletsGot,
        palletsSent = registration.palletsSent,
        palletsRemained = registration.palletsRemained,
        comment = registration.comment,
        visibleInfo = registration.isVisibleInfo,

        startTitleResource = if (TypeFlow.from(registration.typeFlow) == TypeFlow.SENDER)
            R.string.supplies_start_loading_label else R.string.supplies_start_unloading_label,
        endTitleResource = if (TypeFlow.from(registration.typeFlow) == TypeFlow.SENDER)
            R.string.supplies_end_loading_label else R.string.supplies_end_unloading_label,

        btnEndTitleRes = if (TypeFlow.from(registration.typeFlow) == TypeFlow.SENDER)
            R.string.supplies_btn_ended_loading else R.string.supplies_btn_ended,

        btnStartTitleRes = if (TypeFlow.from(registration.typeFlow) == TypeFlow.SENDER)
            R.string.supplies_btn_started_loading else R.string.supplies_btn_started,

        isNotSender = TypeFlow.from(registration.typeFlow) != TypeFlow.SENDER,

        registryInvoiceNumber = registration.registryInvoiceNumber
    )

/**
 * A null departure date counts as not earlier than now. Otherwise epoch milliseconds are compared
 * with the current time.
 */
private fun Long?.isDepartureEarlierThanNow(): Boolean {
    return this != null && this < Date().time
}

/**
 * The date string is parsed with the pattern "yyyyMMdd". Text fields are trimmed, and null
 * optional fields stay null.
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
 * isNeedSes is true only when ses equals SES_SUCCESS_CODE exactly, without trimming or case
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
        isNeedSes = ses == SES_SUCCESS_CODE,

        provider = provider,
        orderNumber = orderNumber,

        // vehicle params
        carBrand = carBrand,
        carNumber = carNumber,
        driverName = driverFullName,
        driverNumberPhone = driverNumberPhone,

        // provider and orderNumber
        isOrderNumber = orderNumber?.trim()?.isNotEmpty() ?: false,
        isProvider = provider?.trim()?.isNotEmpty() ?: false,

        registryInvoiceNumber = registryInvoiceNumber,
        isRegistryInvoiceNumber = registryInvoiceNumber?.trim()?.isNotEmpty() ?: false
    )

/**
 * When source is non-null and equals the registration id, conflictId is null and sameConflict is
 * true. In every other case, including a null source, conflictId is the registration's car number.
 */
fun RfcSuppliesResponse.SupplyResponse.toDomainSimpleSupply(
    registration: RegistrationEntity,
    source: Long?,
): SimpleSupply = SimpleSupply(
    // api params
    number = number,
    invoiceNumber = invoiceNumber,
    date = date,
    conflictId = if (source != null && registration.id == source) null else registration.carNumber,
    sameConflict = source != null && registration.id == source,

    typeFlow = TypeFlow.from(typeFlow?.trim()),
    isNeedSes = ses == SES_SUCCESS_CODE,

    provider = provider,
    orderNumber = orderNumber,

    // vehicle params
    carBrand = carBrand,
    carNumber = carNumber,
    driverName = driverFullName,
    driverNumberPhone = driverNumberPhone,

    // provider and orderNumber
    isOrderNumber = orderNumber?.trim()?.isNotEmpty() ?: false,
    isProvider = provider?.trim()?.isNotEmpty() ?: false,

    registryInvoiceNumber = registryInvoiceNumber,
    isRegistryInvoiceNumber = registryInvoiceNumber?.trim()?.isNotEmpty() ?: false
)

/**
 * Null provider, order number and registry number become empty strings. Only provider is trimmed
 * here.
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
 * Both fields are null when userInfo is null.
 */
fun KeycloakAuthResponseDTO.toDomainSimpleSignatureInfo() = SimpleSignatureInfo(
    isAvailable = userInfo?.sesAvailable,
    name = userInfo?.preferredUsername
)

/**
 * Every OIDC field is required. The first missing one throws IllegalStateException naming that
 * field, and oidc itself is checked before any of them.
 */
fun KeycloakConfigResponseDTO.toDomainKeycloakConfig(): KeycloakConfiguration {
    val oidc = oidc ?: throw IllegalStateException("KeycloakConfigResponseDTO oidc parameter is null")
    return KeycloakConfiguration(
        authorizationEndpoint = oidc.authorizationEndpoint
            ?: throw IllegalStateException("KeycloakConfigResponseDTO authorizationEndpoint is null"),
        sessionEndpoint = oidc.endSessionEndpoint
            ?: throw IllegalStateException("KeycloakConfigResponseDTO endSessionEndpoint is null"),
        redirectURI = oidc.redirectURI
            ?: throw IllegalStateException("KeycloakConfigResponseDTO redirectURI is null"),
        logoutRedirectUri = oidc.logoutRedirectUri
            ?: throw IllegalStateException("KeycloakConfigResponseDTO logoutRedirectUri is null"),
        clientId = oidc.clientId ?: throw IllegalStateException("KeycloakConfigResponseDTO clientId is null"),
        scope = oidc.scope ?: throw IllegalStateException("KeycloakConfigResponseDTO scope is null")
    )
}

/**
 * Matched as an exact, case-sensitive string.
 */
private const val SES_SUCCESS_CODE = "X"
