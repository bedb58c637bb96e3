/*
 * Bundles the currently chosen form values that are checked together during validation.
 */
package ru.privitro.wrs.documentapplications.domain.models

/**
 * Every field is nullable, so an instance can describe a partly filled form with any choice still
 * missing.
 */
data class ValidateFieldsAction(
        val docType: DocumentType?,
        val purpose: DocumentPurpose?,
        val datePeriod: DatePeriod?,
        val yearPeriod: String?,
        val employee: Employee?,
        val receiveType: DocumentReceiveType?,
        val employeeAddress: EmployeeAddress?,
        val distributionCenter: DistributionCenter?
)
