/*
 * Defines the contract between the create-application screen and its view model without
 * implementing it. Each form field, option list, selector visibility flag and button enable state
 * is exposed as read-only LiveData. Input flows back through the setters and the on...Clicked
 * handlers, so a subclass must update the matching LiveData for the screen to change.
 */
package ru.privitro.wrs.documentapplications.ui.create_application

import androidx.lifecycle.LiveData
import java.util.Date
import ru.privitro.wrs.documentapplications.domain.models.DatePeriod
import ru.privitro.wrs.documentapplications.domain.models.DistributionCenter
import ru.privitro.wrs.documentapplications.domain.models.DocumentPurpose
import ru.privitro.wrs.documentapplications.domain.models.DocumentReceiveType
import ru.privitro.wrs.documentapplications.domain.models.DocumentType
import ru.privitro.wrs.documentapplications.domain.models.EmployeeAddress
import ru.privitro.wrs.documentapplications.ui.common.CreateDAViewState
import ru.privitro.wrs.documentapplications.ui.common.base.BaseViewModel
import ru.privitro.wrs.documentapplications.ui.common.model.EmployeeUI

/**
 * The screen state type is CreateDAViewState, which viewState from the base class emits.
 */
abstract class CreateDocumentApplicationViewModel : BaseViewModel<CreateDAViewState>() {

    abstract val employee: LiveData<EmployeeUI>

    abstract val employeeList: LiveData<List<EmployeeUI>>

    abstract val postalAddresses: LiveData<List<EmployeeAddress>>

    abstract val distributionCenters: LiveData<List<DistributionCenter>>

    abstract val documentReceiveTypes: LiveData<List<DocumentReceiveType>>

    abstract val docType: LiveData<DocumentType>

    abstract val toggleYearsPeriod: LiveData<Boolean>

    abstract val toggleDatesPeriod: LiveData<Boolean>

    abstract val datePeriod: LiveData<DatePeriod>

    abstract val yearPeriod: LiveData<String>

    abstract val documentPurposes: LiveData<List<DocumentPurpose>>

    abstract val documentTypes: LiveData<List<DocumentType>>

    /**
     * Boolean flags whose name begins with toggle tell the screen whether to show or enable the
     * matching control.
     */
    abstract val togglePostalAddressSelector: LiveData<Boolean>

    abstract val toggleDistributionCenterSelector: LiveData<Boolean>

    abstract val quantity: LiveData<Int>

    abstract val comment: LiveData<String>

    abstract val purpose: LiveData<DocumentPurpose>

    abstract val receiveType: LiveData<DocumentReceiveType>

    abstract val distributionCenter: LiveData<DistributionCenter>

    abstract val postalAddress: LiveData<EmployeeAddress>

    abstract val toggleDecreaseButton: LiveData<Boolean>

    abstract val toggleIncreaseButton: LiveData<Boolean>

    abstract val toggleSendButton: LiveData<Boolean>

    abstract fun setEmployee(employee: EmployeeUI)

    abstract fun setComment(comment: String)

    /**
     * Purpose, document type, postal address and distribution center are picked by an Int
     * position, while the receive type is passed as the object itself.
     */
    abstract fun setPurposeAtPosition(position: Int)

    abstract fun setDocumentTypeAtPosition(position: Int)

    abstract fun setReceiveType(receiveType: DocumentReceiveType)

    abstract fun setPostalAddressAtPosition(position: Int)

    abstract fun setDistributionCenterAtPosition(position: Int)

    abstract fun increaseQuantity()

    abstract fun decreaseQuantity()

    /**
     * Accepts null, so the screen can pass input that did not parse as a number.
     */
    abstract fun updateQuantity(quantity: Int?)

    /**
     * The signature matches the DatePickerDelegate callback (Date, Boolean) -> Unit, so a
     * reference to this method can be passed straight to showDatePickerDialog.
     */
    abstract fun setDate(date: Date, isYear: Boolean)

    /**
     * The year period is taken as a String, not a Date.
     */
    abstract fun setYearPeriod(year: String)

    abstract fun sendApplication()

    abstract fun retry()

    abstract fun deleteApplicationDraft()

    abstract fun onEmployeeSelectClicked()

    abstract fun onDateSelectClicked(isYear: Boolean)

    abstract fun onDeleteClicked()

    abstract fun onBackPressed()

    abstract fun onExit()
}
