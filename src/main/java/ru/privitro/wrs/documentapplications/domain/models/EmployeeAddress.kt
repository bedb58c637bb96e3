package ru.privitro.wrs.documentapplications.domain.models

/**
 * A postal address of an employee: id is what a sent application refers to, name is the address
 * text shown.
 */
data class EmployeeAddress(
    val id: String,
    val name: String
)
