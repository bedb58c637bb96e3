/*
 * Builds the screen for creating or editing a document application, where each form control
 * forwards user input to CreateDocumentApplicationViewModel and LiveData from that view model
 * writes values back into the views. The view model's viewState picks the screen mode (loading,
 * form, error) and opens one-off dialogs, while separate toggle streams show or hide the period,
 * postal address and distribution center sections and enable the counter and send buttons. The
 * application id travels in the arguments bundle from newInstance, reaches the view model as a
 * Koin parameter, and also selects the toolbar title. Back presses and the toolbar delete item
 * both go to the view model, which answers through viewState with a dialog or a Finish state.
 */
package ru.privitro.wrs.documentapplications.ui.create_application

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ToggleButton
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.children
import androidx.core.view.isVisible
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.documentapplications.BaseFragment
import ru.privitro.wrs.documentapplications.R
import ru.privitro.wrs.documentapplications.databinding.FragmentCreateDaBinding
import ru.privitro.wrs.documentapplications.domain.common.Constants.APPLICATION_EMPTY_ID
import ru.privitro.wrs.documentapplications.ui.common.CreateDAViewState
import ru.privitro.wrs.documentapplications.ui.common.date_picker.DatePicker
import ru.privitro.wrs.documentapplications.ui.common.date_picker.DatePickerDelegate
import ru.privitro.wrs.documentapplications.ui.common.model.EmployeeUI
import ru.privitro.wrs.documentapplications.ui.create_application.employee_list.SelectEmployeeDialog
import ru.privitro.wrs.documentapplications.util.animateIsVisible
import ru.privitro.wrs.documentapplications.util.getMessageUI
import ru.privitro.wrs.documentapplications.util.toCalendarDate
import ru.privitro.wrs.documentapplications.util.viewBinding
import java.util.Calendar

class CreateDocumentApplicationFragment : BaseFragment(R.layout.fragment_create_da) {

    companion object {
        private const val APPLICATION_ID = "APPLICATION_ID"

        private const val TAG_SELECT_EMPLOYEE = "TAG_SELECT_EMPLOYEE"
        private const val TAG_EXIT_WARNING = "TAG_EXIT_WARNING"

        /**
         * Bundle.getInt returns 0 when the stored value is null, so passing null here reads back
         * as 0 rather than failing.
         */
        fun newInstance(applicationId: Int? = APPLICATION_EMPTY_ID) = CreateDocumentApplicationFragment().apply {
            arguments = bundleOf(APPLICATION_ID to applicationId)
        }
    }

    private val binding by viewBinding(FragmentCreateDaBinding::bind)

    /**
     * Throws only when no arguments bundle is set at all, meaning the fragment was built without
     * newInstance.
     */
    private val applicationId: Int
        get() = arguments?.getInt(APPLICATION_ID) ?: throw IllegalArgumentException("Use newInstance() function")

    /**
     * Created lazily on first access, so the arguments bundle must already be set when the view
     * model is first used.
     */
    private val viewModel: CreateDocumentApplicationViewModel by viewModel { parametersOf(applicationId) }

    /**
     * Built in onAttach from the attach context and used when a ShowDatePickerDialog state is
     * rendered.
     */
    private var datePicker: DatePickerDelegate? = null

    /**
     * Needed because the comment field's touch listener does not call performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val menuHost: MenuHost = requireActivity()
        // Tying the provider to viewLifecycleOwner removes the menu from the activity once this
        // fragment's view is destroyed.
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_create_application, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    // Deletion is not done here; render answers ShowDeleteConfirmationDialog with
                    // a yes/no dialog before deleteApplicationDraft runs.
                    R.id.menu_delete -> {
                        viewModel.onDeleteClicked()
                        true
                    }

                    else -> false
                }
            }
        }, viewLifecycleOwner)

        with(binding) {
            setupToolbar(toolbar.materialToolbar)

            // The flag tells the view model which end of the range is being picked: true for the
            // start date, false for the end date; the text field and its calendar icon act alike.
            datesPeriod.startDate.setOnClickListener { viewModel.onDateSelectClicked(true) }
            datesPeriod.startDateCalendar.setOnClickListener { viewModel.onDateSelectClicked(true) }
            datesPeriod.endDate.setOnClickListener { viewModel.onDateSelectClicked(false) }
            datesPeriod.endDateCalendar.setOnClickListener { viewModel.onDateSelectClicked(false) }

            // Each toggle sends its own label, which initYearPeriods fills with a year number.
            yearsPeriod.firstYear.initYearCheckedChangeListener()
            yearsPeriod.secondYear.initYearCheckedChangeListener()
            yearsPeriod.thirdYear.initYearCheckedChangeListener()
            yearsPeriod.fourthYear.initYearCheckedChangeListener()
            yearsPeriod.fifthYear.initYearCheckedChangeListener()

            appCreateQuantity.counterDecrease.setOnClickListener { viewModel.decreaseQuantity() }
            appCreateQuantity.counterIncrease.setOnClickListener { viewModel.increaseQuantity() }
            // Text written by the quantity observer in observe() also passes through this watcher
            // and is sent back to updateQuantity.
            appCreateQuantity.counterValue.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(text: Editable?) {
                    val newQuantity = text.toString()
                    // Blank text is skipped so clearing the field does not push a value. Text that
                    // is not an integer or is out of Int range, such as "99999999999", is skipped
                    // too.
                    if (newQuantity.isNotBlank()) {
                        newQuantity.toIntOrNull()?.let { viewModel.updateQuantity(it) }
                    }
                }
            })

            appSelectEmployee.setOnClickListener { viewModel.onEmployeeSelectClicked() }
            appSelectEmployeeLayout.setEndIconOnClickListener { viewModel.onEmployeeSelectClicked() }

            appComment.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(text: Editable?) {
                    // Every edit, including text written back by the comment observer, is pushed
                    // to the view model.
                    viewModel.setComment(text.toString())
                }
            })
            // Keeps the parent from intercepting touches so the comment field can scroll itself
            appComment.setOnTouchListener { v, event ->
                v.parent.requestDisallowInterceptTouchEvent(true)
                // Masking drops the pointer index bits so the check works for multi-touch events
                // too; on release the parent may intercept touches again.
                if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
                // Returning false lets the field still handle the touch, so typing and cursor
                // placement keep working.
                false
            }

            btnRetry.setOnClickListener { viewModel.retry() }
            btnSend.setOnClickListener { viewModel.sendApplication() }
        }

        // Runs before observe() registers the yearPeriod observer, so highlightSelectedYear
        // compares against real year labels instead of layout defaults.
        initYearPeriods()

        // Null states are ignored; every other state goes through render.
        viewModel.viewState.observe(viewLifecycleOwner) { state -> state?.let { render(it) } }

        observeEvents()
        observe()
    }

    /**
     * The qualified this is the toggle itself, so its label string, not the fragment, is passed to
     * setYearPeriod.
     */
    private fun ToggleButton.initYearCheckedChangeListener() = setOnClickListener {
        viewModel.setYearPeriod(this@initYearCheckedChangeListener.text.toString())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering in onAttach puts the interceptor in place before the view is created.
        setBackPressedInterceptor()

        datePicker = DatePicker(context)
    }

    private fun setBackPressedInterceptor() {
        with(requireActivity()) {
            // With the fragment as lifecycle owner, the callback is active only while the fragment
            // is started and is removed when it is destroyed; being added later than the
            // activity's own callbacks, it is the one the dispatcher calls first.
            onBackPressedDispatcher.addCallback(this@CreateDocumentApplicationFragment, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The view model decides whether to warn through ShowExitWarningDialog or to
                    // leave through Finish.
                    viewModel.onBackPressed()
                }
            })
        }
    }

    private fun initYearPeriods() {
        // If Calendar reports year N, the five toggles read N, N-1, N-2, N-3 and N-4.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)

        with(binding.yearsPeriod) {
            firstYear.text = currentYear.toString()
            secondYear.text = (currentYear - 1).toString()
            thirdYear.text = (currentYear - 2).toString()
            fourthYear.text = (currentYear - 3).toString()
            fifthYear.text = (currentYear - 4).toString()
        }
    }

    private fun render(state: CreateDAViewState) {
        // Loading, SuccessfulLoad and Failure switch the whole screen; the Show* states open
        // dialogs over the form; Finish leaves the screen.
        when (state) {
            is CreateDAViewState.Loading -> displayLoading()

            is CreateDAViewState.SuccessfulLoad -> displayContent()

            is CreateDAViewState.Failure -> displayError(state.error)

            is CreateDAViewState.ShowDatePickerDialog -> datePicker!!.showDatePickerDialog(state.date, state.isStartDate) { date, isStartDate ->
                viewModel.setDate(date, isStartDate)
            }

            is CreateDAViewState.ShowEmployeeSelectDialog -> showEmployeeSelectDialog(state.employee)

            is CreateDAViewState.ShowExitWarningDialog -> showWarningOnExitDialog()

            is CreateDAViewState.ShowDeleteConfirmationDialog -> showDeleteConfirmationDialog()

            is CreateDAViewState.ShowApplicationSendSucceededDialog -> {
                // The form is shown and the progress hidden before the result dialog opens over
                // it.
                displayContent()
                showApplicationSendSucceededDialog(state.message)
            }

            is CreateDAViewState.ShowApplicationSendFailedDialog -> {
                displayContent()
                // The error is turned into display text with the fragment context.
                showApplicationSendFailedDialog(state.error.getMessageUI(requireContext()))
            }

            is CreateDAViewState.Finish -> finish()
        }
    }

    private fun observeEvents() {
        // Each toggle stream ignores null and flips one section's visibility or one button's
        // enabled state.
        viewModel.toggleDatesPeriod.observe(viewLifecycleOwner) { it?.let { setDatesPeriodVisibility(it) } }
        viewModel.toggleYearsPeriod.observe(viewLifecycleOwner) { it?.let { setYearsPeriodVisibility(it) } }
        viewModel.toggleDecreaseButton.observe(viewLifecycleOwner) { it?.let { toggleDecreaseButton(it) } }
        viewModel.toggleIncreaseButton.observe(viewLifecycleOwner) { it?.let { toggleIncreaseButton(it) } }
        viewModel.togglePostalAddressSelector.observe(viewLifecycleOwner) { it?.let { setPostAddressSelectorVisibility(it) } }
        viewModel.toggleDistributionCenterSelector.observe(viewLifecycleOwner) { it?.let { setDistributionCenterSelectorVisibility(it) } }
        viewModel.toggleSendButton.observe(viewLifecycleOwner) { it?.let { toggleSendButton(it) } }
    }

    private fun observe() {

        with(binding) {
            viewModel.quantity.observe(viewLifecycleOwner) {
                // The value goes through toInt before display so the field holds a whole number;
                // setTextKeepState keeps the cursor where it can.
                it?.let { appCreateQuantity.counterValue.setTextKeepState(it.toInt().toString()) }
            }

            // Names are shown in list order, and the click position is handed back as an index, so
            // the view model must keep the same order for the index to map to the right type.
            viewModel.documentTypes.observe(viewLifecycleOwner) {
                it?.let { types ->
                    appSelectDocType.setAdapter(
                        ArrayAdapter(
                            requireContext(),
                            R.layout.item_name,
                            R.id.text,
                            types.map { type -> type.name }
                        )
                    )

                    appSelectDocType.setOnItemClickListener { _, _, position, _ ->
                        viewModel.setDocumentTypeAtPosition(position)
                    }
                }
            }
            viewModel.docType.observe(viewLifecycleOwner) {
                it?.let { docType ->
                    appSelectDocType.setText(docType.name, false)
                    // The period selector appears once a document type is set and nothing shown
                    // here hides it again.
                    showPeriodSelector()
                }
            }

            viewModel.documentPurposes.observe(viewLifecycleOwner) {
                it?.let { purposes ->
                    appSelectPurpose.setAdapter(
                        ArrayAdapter(
                            requireContext(),
                            R.layout.item_name,
                            R.id.text,
                            purposes.map { type -> type.name }
                        )
                    )

                    appSelectPurpose.setOnItemClickListener { _, _, position, _ ->
                        viewModel.setPurposeAtPosition(position)
                    }
                }
            }
            viewModel.purpose.observe(viewLifecycleOwner) { it?.let { purpose -> appSelectPurpose.setText(purpose.name, false) } }

            viewModel.datePeriod.observe(viewLifecycleOwner) {
                it?.let { period ->
                    datesPeriod.startDate.setText(period.from.toCalendarDate())
                    datesPeriod.endDate.setText(period.to.toCalendarDate())
                }
            }
            viewModel.yearPeriod.observe(viewLifecycleOwner) { it?.let { highlightSelectedYear(it) } }

            viewModel.employee.observe(viewLifecycleOwner) { it?.let { employee -> appSelectEmployee.setText(employee.name) } }

            viewModel.documentReceiveTypes.observe(viewLifecycleOwner) {
                it?.let { types ->
                    val layoutParams = RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        // setMargins takes pixels, giving each button 8 px above and below.
                        setMargins(0, 8, 0, 8)
                    }

                    // One radio button is made per receive type and appended to the group.
                    types.forEach { type ->
                        RadioButton(requireContext()).apply {
                            text = type.name
                            this.layoutParams = layoutParams
                            // Clicks go to the view model, whose receiveType stream then checks
                            // the matching button.
                            setOnClickListener { viewModel.setReceiveType(type) }
                        }.also { radioButton -> appCreateReceiveTypes.addView(radioButton) }
                    }
                }
            }
            // The chosen type is matched to a button by display text; RadioGroup keeps one child
            // checked, so checking the match unchecks the previous one.
            viewModel.receiveType.observe(viewLifecycleOwner) {
                it?.let { type ->
                    appCreateReceiveTypes.children.forEach { view ->
                        (view as RadioButton).let { radioButton ->
                            if (radioButton.text == type.name) {
                                radioButton.isChecked = true
                            }
                        }
                    }
                }
            }

            viewModel.postalAddresses.observe(viewLifecycleOwner) {
                it?.let { addresses ->
                    appSelectPostalAddress.setAdapter(
                        ArrayAdapter(
                            requireContext(),
                            R.layout.da_dropdown_item,
                            R.id.tvDropDown,
                            addresses.map { address -> address.name }
                        )
                    )

                    appSelectPostalAddress.setOnItemClickListener { _, _, position, _ ->
                        viewModel.setPostalAddressAtPosition(position)
                    }
                }
            }
            // Unlike most selectors here, null clears the field, so the view model can drop an
            // earlier address.
            viewModel.postalAddress.observe(viewLifecycleOwner) {
                if (it != null) appSelectPostalAddress.setText(it.name, false)
                else appSelectPostalAddress.text.clear()
            }

            viewModel.distributionCenters.observe(viewLifecycleOwner) {
                it?.let { centers ->
                    appSelectDistributionCenter.setAdapter(
                        ArrayAdapter(
                            requireContext(),
                            R.layout.item_name,
                            R.id.text,
                            centers.map { center -> center.name }
                        )
                    )

                    appSelectDistributionCenter.setOnItemClickListener { _, _, position, _ ->
                        viewModel.setDistributionCenterAtPosition(position)
                    }
                }
            }
            // Null clears the selected center the same way as the postal address.
            viewModel.distributionCenter.observe(viewLifecycleOwner) {
                if (it != null) appSelectDistributionCenter.setText(it.name, false)
                else appSelectDistributionCenter.text.clear()
            }

            viewModel.comment.observe(viewLifecycleOwner) { it?.let { comment -> appComment.setTextKeepState(comment) } }
        }
    }

    /**
     * A ToggleButton flips its own state on click; this resets all five so only the label equal to
     * year stays checked, and a year outside the five leaves all unchecked.
     */
    private fun highlightSelectedYear(year: String) {
        with(binding.yearsPeriod) {
            firstYear.isChecked = firstYear.text == year
            secondYear.isChecked = secondYear.text == year
            thirdYear.isChecked = thirdYear.text == year
            fourthYear.isChecked = fourthYear.text == year
            fifthYear.isChecked = fifthYear.text == year
        }
    }

    private fun showEmployeeSelectDialog(employee: EmployeeUI?) {
        // The tag check stops a second dialog from opening when the same state is delivered again.
        childFragmentManager.findFragmentByTag(TAG_SELECT_EMPLOYEE) ?: run {
            SelectEmployeeDialog.newInstance().apply {
                attachDelegate(object : SelectEmployeeDialog.SelectEmployeeListener {
                    override fun onDialogReady() {
                        // Inside apply, viewLifecycleOwner is the dialog's, so this observer lives
                        // only as long as the dialog's view; the qualified viewModel is this
                        // fragment's.
                        this@CreateDocumentApplicationFragment.viewModel.employeeList.observe(viewLifecycleOwner) { list ->
                            list?.let {
                                submitEmployees(it)
                                // The employee from the state is given to the dialog after each
                                // list update so the current choice is marked.
                                setEmployee(employee)
                            }
                        }
                    }

                    override fun onEmployeeSelected(selectedEmployee: EmployeeUI?) {
                        // A null selection leaves the view model's employee unchanged.
                        selectedEmployee?.let { this@CreateDocumentApplicationFragment.viewModel.setEmployee(it) }
                    }
                })
            }.show(childFragmentManager, TAG_SELECT_EMPLOYEE)
        }
    }

    private fun showWarningOnExitDialog() {
        // Guarded by tag like the employee dialog, so repeated states show one warning.
        childFragmentManager.findFragmentByTag(TAG_EXIT_WARNING) ?: run {
            ExitWarningDialog.newInstance().apply {
                attachDelegate(object : ExitWarningDialog.WarningDialogListener {
                    override fun onExitSelected() {
                        // Confirming exit hands control back to the view model instead of closing
                        // the screen here.
                        viewModel.onExit()
                    }
                })
            }.show(childFragmentManager, TAG_EXIT_WARNING)
        }
    }

    private fun showDeleteConfirmationDialog() {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.doc_draft_delete_title)
            setMessage(R.string.doc_draft_delete_message)

            // Only the positive button deletes; the negative button just dismisses.
            setPositiveButton(R.string.doc_yes) { _, _ -> viewModel.deleteApplicationDraft() }
            setNegativeButton(R.string.doc_no, null)

            show()
        }
    }

    private fun showApplicationSendSucceededDialog(message: String) {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.doc_application_send_succeeded)
            setMessage(message)

            // Not cancelable, so the dialog can only be left through OK, which closes the screen.
            setCancelable(false)

            setPositiveButton(R.string.doc_ok) { _, _ -> finish() }

            show()
        }
    }

    private fun showApplicationSendFailedDialog(message: String) {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.doc_application_send_failed)
            setMessage(message)

            setCancelable(false)

            // OK only dismisses, leaving the form as displayContent showed it.
            setPositiveButton(R.string.doc_ok, null)

            show()
        }
    }

    internal fun showPeriodSelector() {
        // Called from the docType observer once a document type is set.
        binding.periodSelector.isVisible = true
    }

    private fun setDatesPeriodVisibility(isVisible: Boolean) {
        binding.datesPeriod.datesPeriod.isVisible = isVisible
    }

    private fun setYearsPeriodVisibility(isVisible: Boolean) {
        binding.yearsPeriod.yearsPeriod.isVisible = isVisible
    }

    private fun toggleDecreaseButton(isEnabled: Boolean) {
        binding.appCreateQuantity.counterDecrease.isEnabled = isEnabled
    }

    private fun toggleIncreaseButton(isEnabled: Boolean) {
        binding.appCreateQuantity.counterIncrease.isEnabled = isEnabled
    }

    private fun setPostAddressSelectorVisibility(isVisible: Boolean) {
        binding.appPostalAddressGroup.isVisible = isVisible
    }

    private fun setDistributionCenterSelectorVisibility(isVisible: Boolean) {
        binding.appDistributionCenterGroup.isVisible = isVisible
    }

    private fun toggleSendButton(isEnabled: Boolean) {
        binding.btnSend.isEnabled = isEnabled
    }

    /**
     * Hides both the form and the error layout while data loads.
     */
    private fun displayLoading() {
        with(binding) {
            progress.animateIsVisible(true)
            container.animateIsVisible(false)
            errorLayout.animateIsVisible(false)
        }
    }

    private fun displayContent() {
        with(binding) {
            progress.animateIsVisible(false)
            container.animateIsVisible(true)
        }
    }

    /**
     * Shows the error text; btnRetry sends the user back through viewModel.retry.
     */
    private fun displayError(error: Throwable) {
        with(binding) {
            progress.animateIsVisible(false)
            errorLayout.animateIsVisible(true)
            errorMessage.text = error.getMessageUI(requireContext())
        }
    }

    private fun finish() {
        // Guarded because a state or dialog button can arrive after the fragment is detached, when
        // requireActivity would throw.
        if (isAdded) {
            router.goBack(parentFragmentManager, requireActivity())
        }
    }

    /**
     * APPLICATION_EMPTY_ID marks a new application and gives the create title; any other id gives
     * the edit title.
     */
    override fun getTitle(): String =
        if (applicationId == APPLICATION_EMPTY_ID) getString(R.string.doc_application_create_title)
        else getString(R.string.doc_application_edit_title)
}
