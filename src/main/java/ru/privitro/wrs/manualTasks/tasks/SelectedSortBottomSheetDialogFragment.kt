/*
 * Shows sort options in a bottom sheet and hands the tapped option back to SelectedSortViewModel.
 * The fragment must be made through newInstance, which stores a Long in its arguments. Koin then
 * builds the view model from that Long the first time viewModel is read. The list in the
 * RecyclerView comes from the view model's listSort, and each tap passes its id to setSortId and
 * closes the sheet.
 */
package ru.privitro.wrs.manualTasks.tasks

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.lib.databinding.FragmentListSortBinding
import ru.privitro.wrs.manualTasks.tasks.adapters.FilterSortAdapter

class SelectedSortBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private val viewModel: SelectedSortViewModel by viewModel {
        // This lambda runs lazily, on the first read of viewModel in onViewCreated, so the
        // arguments must already be set by then.
        val args = arguments ?: throw IllegalArgumentException("Use newInstance() fun!")
        parametersOf(args.getLong(CODE_USER_ROLE_TABS))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme already holds the style set in onCreate, because onCreate runs before the dialog
        // is built.
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.PhotoReportBottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.rvSort) {
            adapter = filterAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        // Tied to viewLifecycleOwner so updates stop once the view, and with it the binding, is
        // gone.
        viewModel.listSort.observe(viewLifecycleOwner) {
            filterAdapter.submitList(it)
        }
    }

    private var _binding: FragmentListSortBinding? = null
    /**
     * Throws if it is read outside the span between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentListSortBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to a destroyed view hierarchy.
        _binding = null
    }

    /**
     * Returns a listener rather than handling the click itself. The Long id is narrowed to Int
     * before it reaches the view model.
     */
    private fun onSortClick() = fun(id: Long) {
        viewModel.setSortId(id.toInt())
        dismiss()
    }

    /**
     * Built when the fragment is constructed, so the same adapter, with onSortClick as its
     * listener, is reattached whenever the view is recreated.
     */
    private val filterAdapter = FilterSortAdapter(selectListener = onSortClick())

    companion object {
        const val TAG = "SelectedSortDialog"

        private const val CODE_USER_ROLE_TABS = "codeUserRoleTabs"

        @JvmStatic
        fun newInstance(codeUserRoleTabs: Long) = SelectedSortBottomSheetDialogFragment().apply {
            val args = Bundle()
            args.putLong(CODE_USER_ROLE_TABS, codeUserRoleTabs)
            arguments = args
        }
    }

}
