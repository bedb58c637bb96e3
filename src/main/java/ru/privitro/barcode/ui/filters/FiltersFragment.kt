/*
 * Edits label filters: text fields for barcode, name and local code, a date period chosen through
 * pickers, a group spinner and an attribute list. The fragment observes FiltersViewModel LiveData
 * to fill these views and sends every user action back to the view model, which decides when to
 * open a date picker or report a date error. GroupsAdapter and AttributesAdapter share the same
 * groups list, and each change to the attributes adapter is followed by notifyDataSetChanged.
 * Apply gathers the texts and selected attributes, passes them to the view model and navigates
 * back.
 */
package ru.privitro.barcode.ui.filters

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.privitro.barcode.R
import ru.privitro.barcode.databinding.FragmentFiltersBinding
import ru.privitro.barcode.models.remote.requests.LabelFilters
import ru.privitro.barcode.ui.base.BaseFragment

class FiltersFragment: BaseFragment<FragmentFiltersBinding>() {

    companion object {

        fun getInstance() =
            FiltersFragment()

    }

    override fun getTitleId() = R.string.bc_filters_title

    /**
     * Used both for the period fields and by AttributesAdapter, so all dates on this screen share
     * the day/month/year pattern in the device locale.
     */
    private val dateFormatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

    private val viewModel: FiltersViewModel by viewModel()

    private val groupsAdapter = GroupsAdapter()

    /**
     * Created in onViewCreated, so it must not be touched by any code that runs before the view
     * exists.
     */
    private lateinit var attributesAdapter: AttributesAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentFiltersBinding.inflate(inflater, container, false)
        // Stored for the inherited binding property that onViewCreated and fillEditTexts read.
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val localBinding = binding

        setupToolbar(binding.toolbar.materialToolbar, true)

        localBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        attributesAdapter = AttributesAdapter(dateFormatter)
        localBinding.recyclerView.adapter = attributesAdapter

        localBinding.groupsSpinner.adapter = groupsAdapter
        localBinding.groupsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // An id of -1 is mapped to null as the no-group choice; the selected attributes
                // are then cleared so choices made under one group are not sent with another.
                viewModel.setCurrentGroup(if (id == -1L) null else id)
                attributesAdapter.selectedAttributes.clear()
                attributesAdapter.notifyDataSetChanged()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                //do nothing
            }
        }

        // Only the three text fields are filled from the filters; null emissions are ignored.
        viewModel.currentFiltersLiveData.observe(viewLifecycleOwner) { filters ->
            filters?.also { fillEditTexts(it) }
        }
        viewModel.currentPeriodLiveData.observe(viewLifecycleOwner) { period ->
            period?.also {
                localBinding.periodFromEditText
                    .setText(SpannableStringBuilder(dateFormatter.format(it.first)))
                localBinding.periodToEditText
                    .setText(SpannableStringBuilder(dateFormatter.format(it.second)))
            }
        }
        viewModel.currentGroupsLiveData.observe(viewLifecycleOwner) { groups ->
            groups?.also {
                groupsAdapter.groups = it
                attributesAdapter.groups = it
                attributesAdapter.notifyDataSetChanged()
            }
        }
        // The spinner position is looked up by id in groupsAdapter, and the attributes adapter
        // gets the same id.
        viewModel.currentGroupLiveData.observe(viewLifecycleOwner) { groupId ->
            localBinding.groupsSpinner.setSelection(groupsAdapter.indexOfId(groupId))
            attributesAdapter.currentGroup = groupId
            attributesAdapter.notifyDataSetChanged()
        }
        // The emitted value is not read; every emission shows the wrong-date alert.
        viewModel.dateErrorLiveData.observe(viewLifecycleOwner) {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.bc_filters_wrong_date)
                .setPositiveButton("OK", null)
                .show()
        }

        viewModel.startDateDialogLiveData.observe(viewLifecycleOwner) {
            it?.also {
                // The calendar starts at the date from the view model, so the picker opens on it;
                // only year, month and day are replaced, leaving its time of day. Calendar and
                // DatePickerDialog both count months from zero, so month passes through unchanged.
                val calendar = Calendar.getInstance()
                calendar.time = it
                DatePickerDialog(requireContext(),
                DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                    calendar.set(Calendar.YEAR, year)
                    calendar.set(Calendar.MONTH, month)
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    viewModel.setPeriodStartDate(calendar.time)
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                ).also {
                    // Not cancelable, so back presses and outside touches do not dismiss the
                    // picker.
                    it.setCancelable(false)
                    it.show()
                }
            }
        }

        // Mirrors the start picker but reports the chosen date through setPeriodEndDate.
        viewModel.endDateDialogLiveData.observe(viewLifecycleOwner) {
            it?.also {
                val calendar = Calendar.getInstance()
                calendar.time = it
                DatePickerDialog(requireContext(),
                    DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                        calendar.set(Calendar.YEAR, year)
                        calendar.set(Calendar.MONTH, month)
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                        viewModel.setPeriodEndDate(calendar.time)
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                ).also {
                    it.setCancelable(false)
                    it.show()
                }
            }
        }


        localBinding.applyButton.setOnClickListener {
            // Empty or whitespace-only input becomes null, meaning the filter is unset; other text
            // is passed exactly as typed, surrounding spaces included.
            val barcode = localBinding.barcodeEditText.text?.let {
                if (it.isNotBlank()) it.toString() else null
            }
            val name = localBinding.nameEditText.text?.let {
                if (it.isNotBlank()) it.toString() else null
            }
            val localCode = localBinding.localCodeEditText.text?.let {
                if (it.isNotBlank()) it.toString() else null
            }

            viewModel.setCurrentFilters(barcode, name, localCode, attributesAdapter.selectedAttributes)
            // If routerSafe is null, the filters are still saved but the screen stays open.
            routerSafe?.goBack()
        }

        // Removing the key listener stops keyboard editing; a tap asks the view model, which opens
        // a picker by emitting a date on its dialog LiveData.
        localBinding.periodFromEditText.keyListener = null
        localBinding.periodFromEditText.setOnClickListener { viewModel.onStartDateChoose() }
        localBinding.periodToEditText.keyListener = null
        localBinding.periodToEditText.setOnClickListener { viewModel.onEndDateChoose() }
    }

    /**
     * A null value clears its field, so filters left unset earlier show as empty.
     */
    private fun fillEditTexts(filters: LabelFilters) {
        val localBinding = binding
        localBinding.barcodeEditText.setText(SpannableStringBuilder(filters.barcode ?: ""))
        localBinding.localCodeEditText.setText(SpannableStringBuilder(filters.localCode ?: ""))
        localBinding.nameEditText.setText(SpannableStringBuilder(filters.name ?: ""))
    }

}
