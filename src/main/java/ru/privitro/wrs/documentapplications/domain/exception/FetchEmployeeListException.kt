/*
 * An exception whose stringRes points to the doc_get_employee_error resource, which describes the
 * employee-list fetch error.
 */
package ru.privitro.wrs.documentapplications.domain.exception

import ru.privitro.wrs.documentapplications.R
import ru.privitro.wrs.documentapplications.domain.exception.base.StringResException

class FetchEmployeeListException : StringResException(R.string.doc_get_employee_error)
