/*
 * Bottom sheet that lets the user pick one employee and hands the choice to a listener. The host
 * attaches a listener, which is asked in onStart to supply data through submitEmployees and
 * setEmployee. The adapter renders and filters the list, the search box drives its filter, and
 * taps update selectedEmployee. The apply button passes that choice, possibly null, to the
 * listener and closes the sheet.
 */
package ru.privitro.wrs.documentapplications.ui.create_application.employee_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.privitro.wrs.documentapplications.R
import ru.privitro.wrs.documentapplications.databinding.FragmentSelectEmployeeBinding
import ru.privitro.wrs.documentapplications.ui.common.model.EmployeeUI
import ru.privitro.wrs.documentapplications.util.viewBinding

class SelectEmployeeDialog : BottomSheetDialogFragment() {

    private var delegate: SelectEmployeeListener? = null

    private val binding: FragmentSelectEmployeeBinding by viewBinding(FragmentSelectEmployeeBinding::bind)

    /**
     * Updated by taps through the adapter callback and by setEmployee. It stays null if nothing is
     * chosen.
     */
    private var selectedEmployee: EmployeeUI? = null

    /**
     * Created with the fragment rather than the view, so the list and its flags survive a
     * recreated view.
     */
    private val employeesAdapter = EmployeesAdapter(
        onEmployeeSelected = { employee ->
            selectedEmployee = employee
        }
    )

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When shown, the sheet opens fully expanded, and dragging down skips the collapsed state.
        dialog?.setOnShowListener {
            val dialog: BottomSheetDialog = it as BottomSheetDialog
            dialog.behavior.apply {
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return inflater.inflate(R.layout.fragment_select_employee, container, false)
    }

    fun attachDelegate(delegate: SelectEmployeeListener) {
        this.delegate = delegate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dividerItemDecoration = DividerItemDecoration(
            requireContext(),
            DividerItemDecoration.VERTICAL
        )
        binding.recyclerEmployees.addItemDecoration(dividerItemDecoration)
        binding.recyclerEmployees.adapter = employeesAdapter

        binding.employeeSearchView.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // Every keystroke refilters. Returning false leaves the default SearchView handling in
            // place.
            override fun onQueryTextChange(newText: String?): Boolean {
                employeesAdapter.filter.filter(newText)
                return false
            }
        })

        binding.searchApply.setOnClickListener {
            delegate?.onEmployeeSelected(selectedEmployee)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()

        // Fires on every start, including a return from the background, so the listener may push
        // its data more than once.
        delegate?.onDialogReady()
    }

    fun submitEmployees(list: List<EmployeeUI>) {
        employeesAdapter.submitList(list)
    }

    /**
     * Call this after submitEmployees, because clearing the other flags walks the submitted list;
     * with no list yet, old flags stay set. A null argument clears selectedEmployee but leaves row
     * highlights as they were.
     */
    fun setEmployee(selectedEmployee: EmployeeUI?) {
        this.selectedEmployee = selectedEmployee

        if (selectedEmployee != null) {
            employeesAdapter.setSelectedEmployee(selectedEmployee)
        }
    }

    companion object {

        private val TAG = SelectEmployeeDialog::class.java.simpleName

        fun newInstance(): SelectEmployeeDialog = SelectEmployeeDialog()
    }

    interface SelectEmployeeListener {
        fun onDialogReady()

        fun onEmployeeSelected(employee: EmployeeUI?)
    }
}
