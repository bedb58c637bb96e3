/*
 * Declares the data operations for document applications: a paged and filtered list, lookups by
 * id, reference lists for filling in an application, and calls that send an application, save it
 * as a draft or delete a draft. Only the list call is an ordinary function returning a Flow; every
 * other call is a suspend function, so callers must run it inside a coroutine.
 */
package ru.privitro.wrs.documentapplications.domain.repositories

import androidx.paging.PagingData
import java.util.Date
import kotlinx.coroutines.flow.Flow
import ru.privitro.wrs.documentapplications.data.remote.models.request.EmployeeIdAndCountryCodeRequest
import ru.privitro.wrs.documentapplications.data.remote.models.response.EmployeeIdAndCountryCodeResponse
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

interface DocumentApplicationRepositoryI {
    fun isFeatureAvailable(): Boolean
    /**
     * The whole filter is passed in, and the result is a stream of pages rather than a single
     * list, so a screen can load more items as it scrolls.
     */
    fun getApplications(filter: DocumentApplicationFilter): Flow<PagingData<DocumentApplication>>
    suspend fun deleteApplicationDraft(applicationId: Int)
    suspend fun getApplicationDraftById(id: Int): ApplicationDraft
    suspend fun sendApplication(application: SendApplicationAction): String
    suspend fun getDocumentPurposes(): List<DocumentPurpose>
    suspend fun getDocumentTypes(): List<DocumentType>
    suspend fun getDocumentReceiveTypes(): List<DocumentReceiveType>// способ получения
    suspend fun getDistributionCenters(): List<DistributionCenter>
    suspend fun getEmployees(): List<Employee>
    /**
     * This takes an employee id, so addresses are fetched for one employee per call.
     */
    suspend fun getEmployeeAddresses(employeeId: Int): List<EmployeeAddress>
    suspend fun getApplicationById(id: Int): DocumentApplicationInfo
    suspend fun getApplicationStatuses(): List<ApplicationStatus>
    suspend fun getEmployeeIdAndCountryCode(
        request: EmployeeIdAndCountryCodeRequest
    ): EmployeeIdAndCountryCodeResponse
    /**
     * PeriodFor, RefApplicationExecutorEmployee and PeriodOn are the only non-null inputs.
     * RefEmployee and RefEmploymentRecord default to null, but CodeOneC and PeriodOn follow them
     * without defaults. A caller that leaves out the defaulted pair must therefore pass the later
     * arguments by name.
     */
    suspend fun saveDocumentApplicationAsDraft(
        ActApplicationType: Int?,
        DocumentReceiveType: Int?,
        PeriodFor: DatePeriod,
        PaymentReason: String?,
        RefDistributionCenter: Int?,
        RefApplicationExecutorEmployee: Int,
        RefOrganizationFrom: Int?,
        Комментарий: String?,
        Идентификатор: Int?,
        RefEmployee: String? = null,
        RefEmploymentRecord: String? = null,
        CodeOneC: String?,
        PeriodOn: Date
    ): Long

}
