/*
 * Backs a form that creates a new document application or edits an existing draft, with each form
 * field held in its own LiveData. Reference lists load through liveData builders. The init block
 * loads the employee list first and then, for an existing draft, copies the draft's values into
 * the fields. Choosing an employee starts an address request, and the result of that request can
 * pick the draft's address by its stored name. Every change to a required field re-runs the
 * interactor's validation to drive toggleSendButton, while isAnyFieldChanged records user edits
 * for the back and delete flows; exiting saves a draft and sending builds a SendApplicationAction.
 */
package ru.privitro.wrs.documentapplications.ui.create_application

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.privitro.wrs.core.util.date.getStringDate
import ru.privitro.wrs.documentapplications.domain.common.Constants.APPLICATION_EMPTY_ID
import ru.privitro.wrs.documentapplications.domain.common.ReceiveType
import ru.privitro.wrs.documentapplications.domain.common.ext.isReceiveByDistributionCenterType
import ru.privitro.wrs.documentapplications.domain.common.ext.isReceiveByPostType
import ru.privitro.wrs.documentapplications.domain.common.isIntervalPeriod
import ru.privitro.wrs.documentapplications.domain.common.isYearPeriod
import ru.privitro.wrs.documentapplications.domain.interactors.CreateDocumentApplicationInteractor
import ru.privitro.wrs.documentapplications.domain.models.ApplicationDraft
import ru.privitro.wrs.documentapplications.domain.models.DatePeriod
import ru.privitro.wrs.documentapplications.domain.models.DistributionCenter
import ru.privitro.wrs.documentapplications.domain.models.DocumentPurpose
import ru.privitro.wrs.documentapplications.domain.models.DocumentReceiveType
import ru.privitro.wrs.documentapplications.domain.models.DocumentType
import ru.privitro.wrs.documentapplications.domain.models.EmployeeAddress
import ru.privitro.wrs.documentapplications.domain.models.SendApplicationAction
import ru.privitro.wrs.documentapplications.domain.models.ValidateFieldsAction
import ru.privitro.wrs.documentapplications.ui.common.CreateDAViewState
import ru.privitro.wrs.documentapplications.ui.common.mapToDomain
import ru.privitro.wrs.documentapplications.ui.common.mapToUI
import ru.privitro.wrs.documentapplications.ui.common.model.EmployeeUI
import ru.privitro.wrs.documentapplications.util.CombineLiveData

/**
 * An applicationId equal to APPLICATION_EMPTY_ID marks a new application. Any other value is an
 * existing draft, and that id is used to load it, save over it, delete it and send it.
 */
class CreateDocumentApplicationViewModelImpl(
    private val applicationId: Int,
    private val interactor: CreateDocumentApplicationInteractor
) : CreateDocumentApplicationViewModel() {

    companion object {
        /**
         * Quantity is kept within MIN_QUANTITY..MAX_QUANTITY by the increase, decrease and update
         * paths, and the two bounds also switch the plus and minus buttons on or off.
         */
        private const val MIN_QUANTITY = 1
        private const val MAX_QUANTITY = 99

        /**
         * Each request launched here waits this long after posting Loading, except
         * sendApplication.
         */
        private const val MIN_DELAY = 300L

        private val TAG: String = CreateDocumentApplicationViewModelImpl::class.java.simpleName
    }

    /**
     * Set only by the user-facing setters and never reset. The init* draft-restore paths leave it
     * false, so reopening a draft and backing out finishes without a warning.
     */
    private var isAnyFieldChanged = false

    /**
     * The reopened draft's address name, picked from its employee's addresses when they arrive.
     */
    @Volatile
    private var draftAddressName: String? = null

    override val viewState: MutableLiveData<CreateDAViewState> = MutableLiveData()

    /**
     * A liveData builder runs its block only once the LiveData has an active observer. Until then
     * value is null, which is why the init* lookups can come up empty.
     */
    override val documentTypes: LiveData<List<DocumentType>> =
        liveData { emit(interactor.getDocumentTypes()) }

    override val documentPurposes: LiveData<List<DocumentPurpose>> =
        liveData { emit(interactor.getDocumentPurposes()) }

    override val employeeList: MutableLiveData<List<EmployeeUI>> = MutableLiveData()

    /**
     * The default receive type is posted before the list is emitted, so receiveType already holds
     * a value for a new application when the list appears.
     */
    override val documentReceiveTypes: LiveData<List<DocumentReceiveType>> = liveData {
        val types = interactor.getDocumentReceiveTypes()
        setDefaultReceiveType(types)
        emit(types)
    }

    override val postalAddresses: MutableLiveData<List<EmployeeAddress>> = MutableLiveData()

    override val distributionCenters: LiveData<List<DistributionCenter>> =
        liveData { emit(interactor.getDistributionCenters()) }

    override val docType: MutableLiveData<DocumentType> = MutableLiveData()

    override val purpose: MutableLiveData<DocumentPurpose> = MutableLiveData()

    /**
     * Starts non-null with both ends null. onDateSelectClicked, setDate and saveApplicationDraft
     * all dereference its value with !!.
     */
    override val datePeriod: MutableLiveData<DatePeriod> = MutableLiveData(DatePeriod(null, null))

    override val yearPeriod: MutableLiveData<String> = MutableLiveData()

    /**
     * Starts at MIN_QUANTITY, which matches the initial button states below: decrease is off and
     * increase is on.
     */
    override val quantity: MutableLiveData<Int> = MutableLiveData(MIN_QUANTITY)

    override val employee: MutableLiveData<EmployeeUI> = MutableLiveData()

    override val receiveType: MutableLiveData<DocumentReceiveType> = MutableLiveData()

    override val postalAddress: MutableLiveData<EmployeeAddress> = MutableLiveData()

    override val distributionCenter: MutableLiveData<DistributionCenter> = MutableLiveData()

    override val comment: MutableLiveData<String> = MutableLiveData()

    override val toggleDatesPeriod: MutableLiveData<Boolean> = MutableLiveData()

    override val toggleYearsPeriod: MutableLiveData<Boolean> = MutableLiveData()

    override val toggleDecreaseButton: MutableLiveData<Boolean> = MutableLiveData(false)

    override val toggleIncreaseButton: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * True only when an employee is chosen and the receive type's action equals
     * ReceiveType.POSTAL's value; the next selector does the same for DISTRIBUTION_CENTER.
     */
    override val togglePostalAddressSelector =
        CombineLiveData(employee, receiveType) { e, r -> e != null && r != null && r.action == ReceiveType.POSTAL.value }

    override val toggleDistributionCenterSelector =
        CombineLiveData(employee, receiveType) { e, r ->
            e != null && r != null && r.action == ReceiveType.DISTRIBUTION_CENTER.value
        }

    /**
     * Recomputed whenever one of the sources added in init changes. The comment and quantity
     * values are not passed to validation.
     */
    override val toggleSendButton: MediatorLiveData<Boolean> = MediatorLiveData()

    init {
        // A MediatorLiveData listens to its sources only while it has an active observer, so
        // validation runs only while the send button is observed.
        toggleSendButton.apply {
            addSource(docType) { validateAllRequiredFieldsFilled() }
            addSource(purpose) { validateAllRequiredFieldsFilled() }
            addSource(datePeriod) { validateAllRequiredFieldsFilled() }
            addSource(yearPeriod) { validateAllRequiredFieldsFilled() }
            addSource(quantity) { validateAllRequiredFieldsFilled() }
            addSource(employee) { validateAllRequiredFieldsFilled() }
            addSource(receiveType) { validateAllRequiredFieldsFilled() }
            addSource(postalAddress) { validateAllRequiredFieldsFilled() }
            addSource(distributionCenter) { validateAllRequiredFieldsFilled() }
        }

        // Loading is posted first and held for at least MIN_DELAY; then the employee list loads,
        // and the draft after it, so that the draft's employee is found in the list.
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this coroutine runs on the IO dispatcher, where setValue
            // is not allowed.
            viewState.postValue(CreateDAViewState.Loading)

            delay(MIN_DELAY)
            requestEmployees()
            requestApplicationDraft()
        }
    }

    /***
     *  This function need to load draft data for existing application draft
     **/
    @VisibleForTesting
    internal suspend fun requestApplicationDraft() {
        // New applications have nothing to load. A failure to load or apply the draft replaces the
        // screen state with Failure.
        if (applicationId != APPLICATION_EMPTY_ID) {
            runCatching { initExistedApplicationDraft(interactor.getApplicationDraftById(applicationId)) }
                .onFailure { viewState.postValue(CreateDAViewState.Failure(it)) }
        }
    }

    @VisibleForTesting
    internal suspend fun requestEmployees() {
        // Each domain employee is mapped to its UI model before being published.
        runCatching { interactor.getEmployeeList().map { mapToUI(it) } }
            .onSuccess {
                // Set on the main thread before going on, so a draft applied next finds the list.
                withContext(Dispatchers.Main) { employeeList.value = it }
                // With exactly one employee, that employee is selected automatically, and the
                // address request then posts Loading and later SuccessfulLoad. With zero or
                // several employees, SuccessfulLoad is posted here, and the user chooses.
                if (it.size == 1) selectEmployee(it.first())
                else viewState.postValue(CreateDAViewState.SuccessfulLoad)
            }
            .onFailure { viewState.postValue(CreateDAViewState.Failure(it)) }
    }

    @VisibleForTesting
    private fun initExistedApplicationDraft(draft: ApplicationDraft) {
        // initEmployee runs before initPostalAddress, so the employee's address request is already
        // launched when the draft's address name is stored.
        draft.apply {
            // Each init* lookup finds a match only if its list already holds a value; otherwise
            // that field stays unset, with no error. The address is picked when the employee's
            // addresses arrive.
            docTypeId?.let { initDocumentType(it.toInt()) }
            // The draft's period is posted as it is. It replaces the initial all-null period.
            initDatesPeriod(datePeriod)
            yearPeriod?.let { initYearPeriod(it) }
            purposeId?.let { initPurpose(it.toInt()) }
            // This goes through setQuantity rather than updateQuantity, so the draft's count is
            // not clamped and isAnyFieldChanged stays false.
            initQuantity(count)
            receiverId?.let { initEmployee(it.toInt()) }
            receiveTypeId?.let { initReceiveType(it.toInt()) }
            address?.let { initPostalAddress(it) }
            distributionCenterId?.let { initDistributionCenter(it) }
            comment?.let { initComment(it) }
        }
    }

    private fun initDocumentType(id: Int) {
        // The draft stores ids in a form that is converted with toInt before comparison. A match
        // also switches the period toggles through setDocumentType.
        documentTypes.value?.firstOrNull { it.id == id }?.let { setDocumentType(it) }
    }

    private fun initDatesPeriod(period: DatePeriod) {
        datePeriod.postValue(period)
    }

    private fun initYearPeriod(year: String) {
        yearPeriod.postValue(year)
    }

    private fun initPurpose(id: Int) {
        documentPurposes.value?.firstOrNull { it.id == id }?.let { setPurpose(it) }
    }

    private fun initQuantity(count: Int) {
        setQuantity(count)
    }

    private fun initEmployee(id: Int) {
        employeeList.value?.firstOrNull { it.id == id }?.let { selectEmployee(it) }
    }

    private fun initReceiveType(id: Int) {
        documentReceiveTypes.value?.firstOrNull { it.id == id }?.let { selectReceiveType(it) }
    }

    /**
     * The address is matched by name because the draft stores the address name, not its id (see
     * saveApplicationAsDraft). The draft's employee has just been selected, so its addresses are
     * still on their way: the name is kept for requestPostAddressesForEmployee to pick.
     */
    private fun initPostalAddress(name: String) {
        draftAddressName = name
        postalAddresses.value?.firstOrNull { it.name == name }?.let { setPostalAddress(it) }
    }

    private fun initDistributionCenter(id: String) {
        distributionCenters.value?.firstOrNull { it.id == id }?.let { setDistributionCenter(it) }
    }

    private fun initComment(value: String) {
        comment.postValue(value)
    }

    /** Document type **/
    private fun setDocumentType(type: DocumentType) {
        docType.postValue(type)

        // The toggles follow the type, so the date or year input matching the type's period is the
        // one shown.
        configurePeriodParameters(type)
    }

    override fun setDocumentTypeAtPosition(position: Int) {
        // position must be a valid index of the loaded list, because get throws otherwise. While
        // the list is still null, nothing happens.
        documentTypes.value?.get(position)?.let {
            isAnyFieldChanged = true
            setDocumentType(it)
        }
    }

    private fun configurePeriodParameters(type: DocumentType) {
        // For a period that is neither a year nor an interval, both toggles keep their previous
        // values.
        when {
            type.period.isYearPeriod() -> {
                toggleDatesPeriod.postValue(false)
                toggleYearsPeriod.postValue(true)
            }

            type.period.isIntervalPeriod() -> {
                toggleDatesPeriod.postValue(true)
                toggleYearsPeriod.postValue(false)
            }
        }
    }

    /** Document purpose **/
    private fun setPurpose(purpose: DocumentPurpose) {
        this.purpose.postValue(purpose)
    }

    override fun setPurposeAtPosition(position: Int) {
        documentPurposes.value?.get(position)?.let {
            setPurpose(it)
            isAnyFieldChanged = true
        }
    }

    /** Date period **/
    override fun onDateSelectClicked(isFrom: Boolean) =
        datePeriod.value.let {
            // Passes the current start or end date, which may be null before the first pick,
            // together with the flag, so the picker result can come back to setDate.
            viewState.postValue(CreateDAViewState.ShowDatePickerDialog(if (isFrom) it!!.from else it!!.to, isFrom))
        }

    override fun setDate(selectedDate: Date, isFrom: Boolean) {
        datePeriod.value!!.let {
            // copy keeps the other end of the period. For example, picking an end date leaves an
            // already chosen start date in place.
            if (isFrom) datePeriod.postValue(it.copy(from = selectedDate))
            else datePeriod.postValue(it.copy(to = selectedDate))
        }

        isAnyFieldChanged = true
    }

    override fun setYearPeriod(year: String) {
        // Choosing the same year string again clears it, so a second tap on the selected year
        // unselects it.
        if (year == yearPeriod.value) clearYearPeriod()
        else {
            yearPeriod.postValue(year)
            isAnyFieldChanged = true
        }
    }

    private fun clearYearPeriod() {
        // Clearing does not set isAnyFieldChanged, although selecting a year does.
        yearPeriod.postValue(null)
    }

    /** Quantity **/
    override fun decreaseQuantity() {
        var value = quantity.value!!
        // At the lower bound the value stays the same. For example, 1 stays 1 and the minus button
        // remains off.
        if (value != MIN_QUANTITY) value--

        quantity.value = value
        isAnyFieldChanged = true

        toggleControlButtons(value)
    }

    override fun increaseQuantity() {
        var value = quantity.value!!
        // For example, 98 becomes 99, and the plus button is then switched off; at 99 the value
        // stays 99.
        if (value != MAX_QUANTITY) value++

        quantity.value = value
        isAnyFieldChanged = true

        toggleControlButtons(value)
    }

    private fun setQuantity(value: Int) {
        // Posts without clamping. Callers pass either a value they have already clamped or the
        // draft's stored count.
        quantity.postValue(value)
        toggleControlButtons(value)
    }

    override fun updateQuantity(integer: Int?) {
        // An unchanged value returns early, so retyping the same number is not counted as an edit.
        if (integer == quantity.value) return
        // Clamps the value. For example, null and 0 become 1, 150 becomes 99, and 42 stays 42.
        val value = when {
            integer == null -> MIN_QUANTITY
            integer > MAX_QUANTITY -> MAX_QUANTITY
            integer < MIN_QUANTITY -> MIN_QUANTITY
            else -> integer
        }
        setQuantity(value)
        isAnyFieldChanged = true
    }

    private fun toggleControlButtons(count: Int) {
        // Each button is disabled only at its own bound. A count of 1 disables only minus, and 99
        // disables only plus.
        toggleDecreaseButton.postValue(count != MIN_QUANTITY)
        toggleIncreaseButton.postValue(count != MAX_QUANTITY)
    }

    /** Employee **/
    private fun selectEmployee(employee: EmployeeUI) {
        this.employee.postValue(employee)
        // Any address chosen for the previous employee is cleared before the new employee's
        // addresses arrive.
        postalAddress.postValue(null) // reset current address for specific employee
        requestPostAddressesForEmployee(employee.id)
    }

    override fun setEmployee(value: EmployeeUI) {
        // Selecting the current employee again returns early, which keeps the chosen address and
        // skips the reload.
        if (value == employee.value) return
        selectEmployee(value)
        isAnyFieldChanged = true
    }

    @VisibleForTesting
    private fun requestPostAddressesForEmployee(employeeId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Every employee selection launches its own request, and each request posts Loading
            // and then either SuccessfulLoad or Failure.
            viewState.postValue(CreateDAViewState.Loading)

            runCatching {
                delay(MIN_DELAY)
                interactor.getEmployeePostAddresses(employeeId)
            }
                .onSuccess {
                    postalAddresses.postValue(it)
                    // The draft's address if the list holds it, else a single address.
                    (it.firstOrNull { a -> a.name == draftAddressName } ?: it.singleOrNull())?.let { a -> setPostalAddress(a) }
                    viewState.postValue(CreateDAViewState.SuccessfulLoad)
                }
                .onFailure { viewState.postValue(CreateDAViewState.Failure(it)) }
        }
    }

    override fun onEmployeeSelectClicked() {
        // The current employee, possibly null, is passed so the dialog can show which one is
        // selected.
        viewState.postValue(CreateDAViewState.ShowEmployeeSelectDialog(employee.value))
    }

    /** Document receive type **/
    private fun selectReceiveType(type: DocumentReceiveType) {
        receiveType.postValue(type)
    }

    override fun setReceiveType(type: DocumentReceiveType) {
        selectReceiveType(type)
        isAnyFieldChanged = true
    }

    private fun setDefaultReceiveType(list: List<DocumentReceiveType>) {
        // for new application pick "postal" as default
        if (applicationId == APPLICATION_EMPTY_ID)
            // Runs only when documentReceiveTypes is first observed. Existing drafts get their
            // receive type from initReceiveType instead.
            list.firstOrNull { it.action == ReceiveType.POSTAL.value }?.let { receiveType.postValue(it) }
    }

    /** Postal address **/
    private fun setPostalAddress(address: EmployeeAddress) {
        postalAddress.postValue(address)
    }

    override fun setPostalAddressAtPosition(position: Int) {
        // The same index precondition as in setDocumentTypeAtPosition applies here.
        postalAddresses.value?.get(position)?.let {
            setPostalAddress(it)
            isAnyFieldChanged = true
        }
    }

    /** Distribution center **/
    private fun setDistributionCenter(center: DistributionCenter) {
        distributionCenter.postValue(center)
    }

    override fun setDistributionCenterAtPosition(position: Int) {
        distributionCenters.value?.get(position)?.let {
            setDistributionCenter(it)
            isAnyFieldChanged = true
        }
    }

    /** Comment **/
    override fun setComment(value: String) {
        // Identical text returns early, so echoes from the text field do not count as edits.
        if (value == comment.value) return
        comment.postValue(value)
        isAnyFieldChanged = true
    }

    private fun validateAllRequiredFieldsFilled() {
        // Reads the current value of each field. Because the fields are updated through postValue,
        // this runs once each posted value has been delivered.
        val areAllFieldsFilled = interactor.validateFields(
            ValidateFieldsAction(
                docType.value,
                purpose.value,
                datePeriod.value,
                yearPeriod.value,
                employee.value?.mapToDomain(),
                receiveType.value,
                postalAddress.value,
                distributionCenter.value
            )
        )

        // postValue is used because the same validation can also be reached from IO coroutines
        // through the mediator's sources.
        toggleSendButton.postValue(areAllFieldsFilled)
    }

    override fun retry() {
        // Only the employee list is reloaded here; the draft is not requested again.
        viewModelScope.launch(Dispatchers.IO) {
            viewState.postValue(CreateDAViewState.Loading)
            delay(MIN_DELAY)
            requestEmployees()
        }
    }

    override fun onBackPressed() {
        // If the user has edited anything, a warning is shown and onExit can follow to save;
        // otherwise the screen closes straight away.
        viewState.postValue(
            if (isAnyFieldChanged) CreateDAViewState.ShowExitWarningDialog
            else CreateDAViewState.Finish
        )
    }

    override fun onExit() {
        saveApplicationDraft()
    }

    private fun saveApplicationDraft() {
        // A successful save finishes the screen. A failure shows Failure and keeps the user on the
        // screen.
        viewModelScope.launch(Dispatchers.IO) {
            viewState.postValue(CreateDAViewState.Loading)
            delay(MIN_DELAY)

            val lastEdit = Calendar.getInstance().time
            // A null id means the interactor saves a new draft rather than overwriting one.
            val draftId = if (applicationId == APPLICATION_EMPTY_ID) null else applicationId
            runCatching {
                // datePeriod and quantity are non-null from their initial values. The address is
                // saved by name, which is why initPostalAddress matches by name.
                interactor.saveApplicationAsDraft(
                    draftId,
                    docType.value?.id,
                    datePeriod.value!!,
                    yearPeriod.value,
                    purpose.value?.id,
                    quantity.value!!,
                    employee.value?.id,
                    employee.value?.name,
                    receiveType.value?.id,
                    postalAddress.value?.name,
                    distributionCenter.value?.id,
                    comment.value,
                    lastEdit
                )
            }.onSuccess { viewState.postValue(CreateDAViewState.Finish) }
                .onFailure { viewState.postValue(CreateDAViewState.Failure(it)) }
        }
    }

    override fun onDeleteClicked() {
        // An untouched new application has nothing to lose, so it closes at once. In every other
        // case, confirmation is asked first.
        if (applicationId == APPLICATION_EMPTY_ID && !isAnyFieldChanged) viewState.postValue(CreateDAViewState.Finish)
        else viewState.postValue(CreateDAViewState.ShowDeleteConfirmationDialog)
    }

    override fun deleteApplicationDraft() {
        // A new application has no stored draft, so confirming deletion only closes the screen.
        if (applicationId == APPLICATION_EMPTY_ID) viewState.postValue(CreateDAViewState.Finish)
        else {
            viewModelScope.launch(Dispatchers.IO) {
                viewState.postValue(CreateDAViewState.Loading)
                delay(MIN_DELAY)

                runCatching { interactor.deleteApplicationDraft(applicationId) }
                    .onSuccess { viewState.postValue(CreateDAViewState.Finish) }
                    .onFailure { viewState.postValue(CreateDAViewState.Failure(it)) }
            }
        }
    }

    override fun sendApplication() {
        // prevent null values here
        val type = docType.value ?: return
        val purpose = purpose.value ?: return
        val receiveType = receiveType.value ?: return
        // The period string comes from the field that matches the type. For example, an interval
        // type with both dates set gives "dd.MM.yyyy - dd.MM.yyyy", and a type that is neither a
        // year nor an interval makes the send stop here.
        val datePeriod: String = (if (type.period.isYearPeriod()) yearPeriod.value
            else if (type.period.isIntervalPeriod()) datePeriod.value?.getIntervalPeriodString()
            else null) ?: return
        // Quantity is sent as text, for example "3".
        val quantity = quantity.value?.toString() ?: return
        val employee = employee.value ?: return

        // Only the id that belongs to the chosen receive type is filled in; the other one is null.
        val action = SendApplicationAction(
            type.id,
            purpose.id,
            receiveType.id,
            datePeriod,
            quantity,
            employee.id,
            getValidDistributionCenter(receiveType),
            getValidPostalAddress(receiveType),
            comment.value
        )

        viewModelScope.launch(Dispatchers.IO) {
            viewState.postValue(CreateDAViewState.Loading)

            // There is no MIN_DELAY before this request. The returned text is trimmed before the
            // success dialog shows it.
            runCatching { interactor.sendApplication(applicationId, action) }
                .onSuccess {
                    viewState.postValue(CreateDAViewState.ShowApplicationSendSucceededDialog(it.trim()))
                }
                .onFailure {
                    viewState.postValue(CreateDAViewState.ShowApplicationSendFailedDialog(it))
                }
        }
    }

    /**
     * This sends the address id, whereas saveApplicationAsDraft stores the address name.
     */
    private fun getValidPostalAddress(type: DocumentReceiveType): String? =
        if (type.isReceiveByPostType) postalAddress.value?.id else null

    private fun getValidDistributionCenter(type: DocumentReceiveType): String? =
        if (type.isReceiveByDistributionCenterType) distributionCenter.value?.id else null

    /**
     * Both dates are dereferenced with !!, and each end is formatted as day.month.year.
     */
    private fun DatePeriod.getIntervalPeriodString(): String =
        getStringDate(from!!, "dd.MM.yyyy") + " - " + getStringDate(to!!, "dd.MM.yyyy")
}
