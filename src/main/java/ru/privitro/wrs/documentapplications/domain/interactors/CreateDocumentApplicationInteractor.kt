/*
 * Serves the screen that builds a document application by handing each request to the repository.
 * It loads the choice lists: document types, purposes, employees, receive types, one employee's
 * addresses and distribution centers. validateFields checks the chosen values in memory and makes
 * no repository call. Drafts are saved, read and deleted by id. sendApplication submits the
 * application first and deletes its draft only after the submit returns.
 */
package ru.privitro.wrs.documentapplications.domain.interactors

import java.util.Date

import ru.privitro.wrs.documentapplications.domain.common.ReceiveType
import ru.privitro.wrs.documentapplications.domain.common.isIntervalPeriod
import ru.privitro.wrs.documentapplications.domain.common.isYearPeriod
import ru.privitro.wrs.documentapplications.domain.models.ApplicationDraft
import ru.privitro.wrs.documentapplications.domain.models.DatePeriod
import ru.privitro.wrs.documentapplications.domain.models.DistributionCenter
import ru.privitro.wrs.documentapplications.domain.models.DocumentPurpose
import ru.privitro.wrs.documentapplications.domain.models.DocumentReceiveType
import ru.privitro.wrs.documentapplications.domain.models.DocumentType
import ru.privitro.wrs.documentapplications.domain.models.Employee
import ru.privitro.wrs.documentapplications.domain.models.EmployeeAddress
import ru.privitro.wrs.documentapplications.domain.models.SendApplicationAction
import ru.privitro.wrs.documentapplications.domain.models.ValidateFieldsAction
import ru.privitro.wrs.documentapplications.domain.repositories.DocumentApplicationRepositoryI

class CreateDocumentApplicationInteractor(private val repository: DocumentApplicationRepositoryI) {

    suspend fun getDocumentTypes(): List<DocumentType> =
        repository.getDocumentTypes()

    suspend fun getDocumentPurposes(): List<DocumentPurpose> =
        repository.getDocumentPurposes()

    suspend fun getEmployeeList(): List<Employee> =
        repository.getEmployees()

    suspend fun getDocumentReceiveTypes(): List<DocumentReceiveType> =
        repository.getDocumentReceiveTypes()

    suspend fun getEmployeePostAddresses(employeeId: Int): List<EmployeeAddress> =
        repository.getEmployeeAddresses(employeeId)

    suspend fun getDistributionCenters(): List<DistributionCenter> =
        repository.getDistributionCenters()

    /**
     * Returns false at the first missing value, checked in this order: document type, the date its
     * period kind needs, purpose, employee, receive type, then the address or centre that receive
     * type needs. For example, if the type has a year period and yearPeriod is null, the result is
     * false whatever else is filled.
     */
    fun validateFields(action: ValidateFieldsAction): Boolean {
        if(null == action.docType) return false
        // Only year and interval periods need a date value; a type with any other period kind
        // passes this step with no date.
        if(action.docType.period.isYearPeriod()) {
            if(null == action.yearPeriod) return false
        } else if(action.docType.period.isIntervalPeriod()) {
            // An interval needs both ends, and the safe call makes a null datePeriod count as
            // missing. A period with from set and to null fails here.
            if(null == action.datePeriod?.from || null == action.datePeriod?.to) return false
        }

        if(null == action.purpose) return false
        if(null == action.employee) return false
        if(null == action.receiveType) return false

        // The receive type is matched by comparing its action string with the enum values. Postal
        // delivery needs an employee address and a distribution centre needs a centre. Any other
        // action needs neither.
        if(action.receiveType.action == ReceiveType.POSTAL.value && (null == action.employeeAddress)) {
            return false
        } else if(action.receiveType.action == ReceiveType.DISTRIBUTION_CENTER.value && (null == action.distributionCenter)) {
            return false
        }

        return true
    }

    /**
     * Passes every argument unchanged and returns the repository's Long. comment and contactInfo
     * default to null but come before guid and createDate, so a caller that leaves them out must
     * pass the later arguments by name.
     */
    suspend fun saveApplicationAsDraft(
        docTypeId: Int?,
        purposeId: Int?,
        period: DatePeriod,
        recipientName: String?,
        employeeId: Int?,
        receiveTypeId: Int,
        employeeAddressId: Int?,
        employeeAddress: String?,
        distributionCenterId: Int?,
        comment: String? = null,
        contactInfo: String? = null,
        guid: String?,
        createDate: Date
    ): Long =
        repository.saveDocumentApplicationAsDraft(
            docTypeId,
            purposeId,
            period,
            recipientName,
            employeeId,
            receiveTypeId,
            employeeAddressId,
            employeeAddress,
            distributionCenterId,
            comment,
            contactInfo,
            guid,
            createDate
        )

    suspend fun deleteApplicationDraft(applicationId: Int) {
        repository.deleteApplicationDraft(applicationId)
    }

    suspend fun getApplicationDraftById(applicationId: Int): ApplicationDraft =
        repository.getApplicationDraftById(applicationId)

    /**
     * The draft is deleted inside also, so this runs only after sendApplication returns, and the
     * returned string passes through unchanged. If sending throws, the delete is skipped and the
     * draft is kept.
     */
    suspend fun sendApplication(draftId: Int, sendApplicationAction: SendApplicationAction): String =
        repository.sendApplication(sendApplicationAction).also {
            deleteApplicationDraft(draftId)
        }
}
