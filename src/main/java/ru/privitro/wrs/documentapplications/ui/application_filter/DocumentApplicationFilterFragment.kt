/*
 * Shows a filter screen for document applications, with a receiver text field, start and end date
 * fields, and lists of statuses and document types, and sends every edit to
 * DocumentApplicationFilterViewModel. The view model's LiveData streams push the current values
 * back into these views. Its viewState stream drives one-off actions: opening a date picker or
 * leaving the screen. The date picker is built in onAttach, which runs before onViewCreated, so it
 * exists before any click can ask for it. The toolbar's clear item resets the filter and the apply
 * button applies it.
 */
package ru.privitro.wrs.documentapplications.ui.application_filter

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.privitro.wrs.documentapplications.BaseFragment
import ru.privitro.wrs.documentapplications.R
import ru.privitro.wrs.documentapplications.databinding.FragmentDaFiltersBinding
import ru.privitro.wrs.documentapplications.ui.application_filter.adapters.FilterDocTypesAdapter
import ru.privitro.wrs.documentapplications.ui.application_filter.adapters.FilterStatusesAdapter
import ru.privitro.wrs.documentapplications.ui.common.ApplicationFilterViewState
import ru.privitro.wrs.documentapplications.ui.common.date_picker.DatePicker
import ru.privitro.wrs.documentapplications.ui.common.date_picker.DatePickerDelegate
import ru.privitro.wrs.documentapplications.util.toCalendarDate
import ru.privitro.wrs.documentapplications.util.viewBinding

class DocumentApplicationFilterFragment : BaseFragment(R.layout.fragment_da_filters) {

    companion object {
        /**
         * Takes no arguments; all filter values are read from the view model's streams.
         */
        fun newInstance() = DocumentApplicationFilterFragment()
    }

    private val binding by viewBinding(FragmentDaFiltersBinding::bind)
    private val viewModel: DocumentApplicationFilterViewModel by viewModel()
    /**
     * Stays null until onAttach, and render dereferences it with !!, so render must not run before
     * attachment.
     */
    private var datePicker: DatePickerDelegate? = null

    // The view model is resolved lazily on first click, not at construction time
    private val statusesAdapter = FilterStatusesAdapter { viewModel.changeStatusFilter(it) }
    private val docTypesAdapter = FilterDocTypesAdapter { viewModel.changeDocTypeFilter(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the provider to viewLifecycleOwner removes the menu when the view is destroyed.
        // Returning false for other items leaves them to other handlers.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_filters, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.menu_clear_filters -> {
                        viewModel.resetFilter()
                        true
                    }

                    else -> false
                }
            }
        }, viewLifecycleOwner)
        binding.toolbar.materialToolbar.also {
            setupToolbar(it)
        }
        with(binding.datesPeriod) {
            binding.filterReceiver.apply {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    // Forwards every change to the text, and a null Editable passes null as the
                    // receiver.
                    override fun afterTextChanged(s: Editable?) {
                        viewModel.setReceiver(s?.toString())
                    }
                })
            }
            // The date text and its calendar icon trigger the same request; true selects the start
            // date and false the end date.
            startDate.setOnClickListener {
                viewModel.onDateSelectClicked(true)
            }
            startDateCalendar.setOnClickListener {
                viewModel.onDateSelectClicked(true)
            }
            endDate.setOnClickListener {
                viewModel.onDateSelectClicked(false)
            }
            endDateCalendar.setOnClickListener {
                viewModel.onDateSelectClicked(false)
            }
        }
        with(binding) {
            recyclerStatuses.adapter = statusesAdapter
            recyclerDocTypes.adapter = docTypesAdapter
            applyFilters.setOnClickListener {
                viewModel.applyFilter()
            }
        }
        // Null states are skipped; each non-null state goes to render for a one-off action.
        viewModel.viewState.observe(viewLifecycleOwner) {
            it?.let(::render)
        }
        observe()
    }

    private fun observe() {
        viewModel.receiver.observe(viewLifecycleOwner) {
            // Null becomes an empty field, and setTextKeepState keeps the field's saved view state
            // while replacing the text.
            binding.filterReceiver.setTextKeepState(it.orEmpty())
        }
        viewModel.datePeriod.observe(viewLifecycleOwner) {
            // A null period leaves both date fields as they are; otherwise both ends are formatted
            // with toCalendarDate.
            it?.run {
                with(binding.datesPeriod) {
                    startDate.setText(from.toCalendarDate())
                    endDate.setText(to.toCalendarDate())
                }
            }
        }
        viewModel.statuses.observe(viewLifecycleOwner) {
            // A null list keeps the adapter's current contents.
            it?.run { statusesAdapter.submitList(it) }
        }
        viewModel.docTypes.observe(viewLifecycleOwner) {
            it?.run { docTypesAdapter.submitList(it) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        datePicker = DatePicker(context)
    }

    private fun render(state: ApplicationFilterViewState) {
        when (state) {
            is ApplicationFilterViewState.ShowDatePickerDialog -> {
                // The callback returns the picked date together with the isStart flag it was
                // given, so setDate knows which end of the period to update.
                datePicker!!.showDatePickerDialog(state.date, state.isStartDate) { date, isStart ->
                    viewModel.setDate(date, isStart)
                }
            }

            is ApplicationFilterViewState.Finish -> finish()
        }
    }

    private fun finish() {
        // Leaves the screen through the router inherited from BaseFragment, using the parent
        // fragment manager.
        router.goBack(parentFragmentManager, requireActivity())

    }

    override fun getTitle(): String {
        return getString(R.string.doc_application_filters_title)
    }
}
