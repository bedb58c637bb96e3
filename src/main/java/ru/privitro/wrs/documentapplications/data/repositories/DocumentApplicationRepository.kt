/*
 * Serves document applications by combining a remote API, a local Room database and the user's
 * settings. Reference lists (statuses, document types, purposes, receive types, distribution
 * centers) are read from the database and filtered by country code. Employees, addresses,
 * application details and sending go through the API, with requests built from identity values
 * taken from the settings. Those values depend on user level: shop-level users send a shop code
 * and no employee id, and other users send their employee id and no shop. Drafts are only saved,
 * loaded and deleted locally, and the application list is paged through a data source that gets
 * the API, the database and the same identity values.
 */
package ru.privitro.wrs.documentapplications.data.repositories

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.repository.ShopRepo
import ru.privitro.wrs.core.net.model.UserLevel
import ru.privitro.wrs.documentapplications.data.common.mapToApplicationDraft
import ru.privitro.wrs.documentapplications.data.common.mapToDomain
import ru.privitro.wrs.documentapplications.data.common.mapToLocal
import ru.privitro.wrs.documentapplications.data.remote.DocumentApplicationsApi
import ru.privitro.wrs.documentapplications.data.remote.models.request.EmployeeIdAndCountryCodeRequest
import ru.privitro.wrs.documentapplications.data.remote.models.request.RfcDocumentApplicationRequest
import ru.privitro.wrs.documentapplications.data.remote.models.request.RfcEmployeeAddressesRequest
import ru.privitro.wrs.documentapplications.data.remote.models.request.RfcEmployeeListRequest
import ru.privitro.wrs.documentapplications.data.remote.models.request.RfcSendApplicationRequest
import ru.privitro.wrs.documentapplications.data.remote.models.response.EmployeeIdAndCountryCodeResponse
import ru.privitro.wrs.documentapplications.data.remote.models.response.RfcEmployeeAddressesResponse
import ru.privitro.wrs.documentapplications.data.remote.models.response.RfcEmployeeListResponse
import ru.privitro.wrs.documentapplications.data.remote.models.response.mapToDocumentApplicationInfo
import ru.privitro.wrs.documentapplications.data.room.DocumentApplicationsDatabase
import ru.privitro.wrs.documentapplications.data.room.entity.ApplicationStatusEntity
import ru.privitro.wrs.documentapplications.data.room.entity.DistributionCenterEntity
import ru.privitro.wrs.documentapplications.data.room.entity.DocumentApplicationEntity
import ru.privitro.wrs.documentapplications.data.room.entity.DocumentPurposeEntity
import ru.privitro.wrs.documentapplications.data.room.entity.DocumentReceiveTypeEntity
import ru.privitro.wrs.documentapplications.data.room.entity.DocumentTypeEntity
import ru.privitro.wrs.documentapplications.data.source.DocumentApplicationsDataSource
import ru.privitro.wrs.documentapplications.domain.exception.FetchApplicationException
import ru.privitro.wrs.documentapplications.domain.exception.FetchEmployeeAddressesException
import ru.privitro.wrs.documentapplications.domain.exception.FetchEmployeeListException
import ru.privitro.wrs.documentapplications.domain.models.ApplicationDraft
import ru.privitro.wrs.documentapplications.domain.models.ApplicationStatus
import ru.privitro.wrs.documentapplications.domain.models.DatePeriod
import ru.privitro.wrs.documentapplications.domain.models.DistributionCenter
import ru.privitro.wrs.documentapplications.domain.models.DocumentApplication
import ru.privitro.wrs.documentapplications.domain.models.DocumentApplicationInfo
import ru.privitro.wrs.documentapplications.domain.models.DocumentPurpose
import ru.privitro.wrs.documentapplications.domain.models.DocumentReceiveType
import ru.privitro.wrs.documentapplications.domain.models.DocumentType
import ru.privitro.wrs.documentapplications.domain.models.Employee
import ru.privitro.wrs.documentapplications.domain.models.EmployeeAddress
import ru.privitro.wrs.documentapplications.domain.models.SendApplicationAction
import ru.privitro.wrs.documentapplications.domain.models.filter.DocumentApplicationFilter
import ru.privitro.wrs.documentapplications.domain.repositories.DocumentApplicationRepositoryI
import java.util.Date
import java.util.Locale

/**
 * Implements the domain repository interface. The identity properties below are getters, so each
 * call reads the current settings, apart from userLevel.
 */
class DocumentApplicationRepository(
    private val api: DocumentApplicationsApi,
    private val appSettings: AppSettings,
    private val database: DocumentApplicationsDatabase,
    private val shopRepo: ShopRepo
) : DocumentApplicationRepositoryI, KoinComponent {

    companion object {
        /**
         * Used as both the page size and the initial load size, so the first load asks for 10
         * items instead of the larger initial load that Paging uses by default.
         */
        const val PAGE_SIZE = 10
    }

    /**
     * Read once when the repository is built. A later change to appSettings.level is not seen by
     * employeeId or shop, which still compare against this stored value.
     */
    private val userLevel: UserLevel = appSettings.level

    private val countryCode: String
        get() = appSettings.countryCode

    /**
     * Null for shop-level users, so requests identify them by shop instead of by person. Any other
     * level passes the stored employee id through, which may itself be null.
     */
    private val employeeId: String?
        get() = if (userLevel == UserLevel.SHOP) null else appSettings.employeeId

    /**
     * Keeps the part of the login before "@" and upper-cases it with the root locale. For
     * example, "abc@xyz" gives "ABC". A login without "@" is used whole.
     */
    private val authorUsername: String
        get() = appSettings.login.substringBefore("@").uppercase(Locale.ROOT)

    /**
     * Gives the sap code of the first shop from shopRepo, and only for shop-level users. It is
     * null for other levels, and also when the shop list is empty, which avoids calling first() on
     * an empty list.
     */
    private val shop: String?
        get() = if (userLevel == UserLevel.SHOP && shopRepo.getAllShops().isNotEmpty())
            shopRepo.getAllShops().first().sap
        else null

    /**
     * Checks the stored employee id directly rather than the level-dependent employeeId property,
     * so shop-level users also need an employee id stored in settings.
     */
    override fun isFeatureAvailable(): Boolean =
        appSettings.employeeId != null && countryCode != null

    /**
     * These lookups are used by getApplicationById to turn the ids in a response into names. Each
     * returns null when no row matches.
     */
    private suspend fun getApplicationStatusById(statusId: Int): ApplicationStatusEntity? =
        database.applicationStatusDAO.getApplicationStatusById(statusId)

    private suspend fun getDocumentTypeById(docTypeId: Int): DocumentTypeEntity? =
        database.documentTypeDAO.getDocumentTypeById(docTypeId)

    private suspend fun getReceiveTypeById(typeId: Int): DocumentReceiveTypeEntity? =
        database.receiveTypeDAO.getReceiveTypeById(typeId)

    private suspend fun getDistributionCenterById(centerId: String): DistributionCenterEntity? =
        database.distributionCenterDAO.getDistributionCenterById(centerId)

    private suspend fun getDocumentPurposeById(id: Int): DocumentPurposeEntity? =
        database.documentPurposeDAO.getDocumentPurposeById(id)

    /**
     * Like the other reference lists, this returns only rows for the current country code. A null
     * result from the DAO becomes an empty list, so callers never receive null.
     */
    override suspend fun getApplicationStatuses(): List<ApplicationStatus> {
        val statuses = database.applicationStatusDAO.getApplicationStatuses(this.countryCode)
        return statuses.orEmpty().map { it.mapToDomain() }
    }

    override suspend fun getDocumentTypes(): List<DocumentType> {
        val entities = database.documentTypeDAO.getDocumentTypes(this.countryCode)
        return entities.orEmpty().map { it.mapToDomain() }
    }

    /**
     * Builds the request from country, shop, employee id and author, whose values depend on user
     * level. A failed response throws a plain Exception with FetchEmployeeListException as its
     * cause, so a caller looking for that type has to check the cause.
     */
    override suspend fun getEmployees(): List<Employee> =
        api.getEmployees(
            RfcEmployeeListRequest.create(
                countryCode,
                shop,
                employeeId,
                authorUsername
            )
        ).let { response ->
            if (response.isSuccessful)
                response.mapToEmployeeList()
            else
                throw Exception(FetchEmployeeListException())
        }

    override suspend fun getDocumentPurposes(): List<DocumentPurpose> {
        val entities = database.documentPurposeDAO.getDocumentPurposes(this.countryCode)
        return entities.orEmpty().map { it.mapToDomain() }
    }

    override suspend fun getDocumentReceiveTypes(): List<DocumentReceiveType> {
        val entities = database.receiveTypeDAO.getDocumentReceiveTypes(this.countryCode)
        return entities.orEmpty().map { it.mapToDomain() }
    }

    /**
     * Follows the same pattern as getEmployees. On failure the FetchEmployeeAddressesException is
     * wrapped as the cause of a plain Exception.
     */
    override suspend fun getEmployeeAddresses(id: Int): List<EmployeeAddress> =
        api.getEmployeeAddresses(
            RfcEmployeeAddressesRequest.create(id)
        ).let { response ->
            if (response.isSuccessful)
                response.mapToAddressList()
            else
                throw Exception(FetchEmployeeAddressesException())
        }

    override suspend fun getDistributionCenters(): List<DistributionCenter> {
        val entities = database.distributionCenterDAO.getDistributionCenters(this.countryCode)
        return entities.orEmpty().map { it.mapToDomain() }
    }

    /**
     * Pager calls this factory each time the list is refreshed or invalidated. Each new data
     * source reads the current country code, author and shop at that moment, and gets the filter
     * already mapped to its local form.
     */
    override fun getApplications(filter: DocumentApplicationFilter): Flow<PagingData<DocumentApplication>> =
        Pager(
            config = PagingConfig(
                pageSize = PAGE_SIZE,
                initialLoadSize = PAGE_SIZE
            ),
        ) {
            DocumentApplicationsDataSource(
                api = api,
                filter = filter.mapToLocal(),
                database = database,
                balanceUnit = countryCode,
                login = authorUsername,
                shop = shop
            )
        }.flow

    /**
     * Loads the application over the API and resolves each id through the local reference tables.
     * The lookups run one after another.
     */
    override suspend fun getApplicationById(id: Int): DocumentApplicationInfo {
        val response = api.getDocumentApplicationRfc(RfcDocumentApplicationRequest.create(id))

        if (!response.isSuccessful()) {
            throw Exception(FetchApplicationException())
        } else {
            // A missing document type, receive type or purpose becomes an empty string. The
            // distribution center name stays null, and the status entity is passed on even when it
            // is null.
            return response.mapToDocumentApplicationInfo(
                entity = getApplicationStatusById(response.statusId),
                docType = getDocumentTypeById(response.docTypeId)?.name ?: "",
                receiveType = getReceiveTypeById(response.receiveTypeId)?.name ?: "",
                rcId = getDistributionCenterById(response.rcId)?.name,
                docPurpose = getDocumentPurposeById(response.docPurposeId)?.name ?: ""
            )
        }
    }

    /**
     * Stores the draft only in the local database and returns the Long produced by the DAO insert.
     */
    override suspend fun saveDocumentApplicationAsDraft(
        id: Int?,
        docTypeId: Int?,
        period: DatePeriod,
        yearPeriod: String?,
        purposeId: Int?,
        count: Int,
        receiverId: Int?,
        receiverName: String?,
        receiveTypeId: Int?,
        address: String?,
        distributionCenterId: String?,
        comment: String?,
        createDate: Date
    ): Long =
        database.documentApplicationDAO.insert(
            DocumentApplicationEntity(
                id = id ?: 0,
                docTypeId = docTypeId,
                dateFrom = period.from,
                dateTo = period.to,
                yearPeriod = yearPeriod,
                purposeId = purposeId,
                count = count,
                receiverId = receiverId,
                receiverName = receiverName,
                receiveTypeId = receiveTypeId,
                address = address,
                distributionCenterId = distributionCenterId,
                comment = comment,
                createDate = createDate
            )
        )

    /**
     * Sends the action along with the country code, employee id, author login and shop.
     */
    override suspend fun sendApplication(action: SendApplicationAction): String {
        val response =
            api.sendApplication(
                RfcSendApplicationRequest.create(
                    action = action,
                    balanceUnit = countryCode,
                    tabNumber = employeeId,
                    authorLogin = authorUsername,
                    sap = shop
                )
            )

        // The server message is used either way. On failure it becomes the exception text, and on
        // success it is returned, so callers show the same text in both cases.
        if (!response.isSuccessful) {
            throw Exception(response.message)
        } else {
            return response.message
        }
    }

    /**
     * Removes only the local row with this id and makes no API call.
     */
    override suspend fun deleteApplicationDraft(id: Int) {
        database.documentApplicationDAO.deleteApplicationWithId(id)
    }

    /**
     * The !! throws a NullPointerException when no draft has this id, so callers must pass an id
     * that was saved earlier.
     */
    override suspend fun getApplicationDraftById(id: Int): ApplicationDraft =
        database.documentApplicationDAO.getDraftApplicationWithId(id)!!.mapToApplicationDraft()

    /**
     * Passes the caller's request straight to the API and returns the response as it is, without
     * checking whether it succeeded.
     */
    override suspend fun getEmployeeIdAndCountryCode(request: EmployeeIdAndCountryCodeRequest): EmployeeIdAndCountryCodeResponse =
        api.getEmployeeIdAndCountryCode(request)

    /**
     * Converts each employee item to the domain model, keeping only its id and name.
     */
    private fun RfcEmployeeListResponse.mapToEmployeeList() =
        employees.map { it.mapToEmployee() }

    private fun RfcEmployeeListResponse.DataItem.mapToEmployee() =
        Employee(
            id = id,
            name = name
        )

    private fun RfcEmployeeAddressesResponse.mapToAddressList() =
        addresses.map { it.mapToEmployeeAddress() }

    /**
     * Removes leading and trailing whitespace from the address before it becomes the display name,
     * for example "  street 1 " becomes "street 1".
     */
    private fun RfcEmployeeAddressesResponse.DataItem.mapToEmployeeAddress() =
        EmployeeAddress(
            id = id,
            name = address.trim()
        )
}
