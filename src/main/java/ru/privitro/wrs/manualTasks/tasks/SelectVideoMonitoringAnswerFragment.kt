/*
 * Bottom sheet that lists video-monitoring answers for the user to pick from. newInstance packs
 * the type, selected-answer and child-task ids into the arguments, and the view model is built
 * from them on first access. The list observes the view model's answers and feeds them to the
 * adapter. A tap forwards the picked id and name to the view model and closes the sheet.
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
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.lib.databinding.FragmentListReasonVideoMonitoringBinding
import ru.privitro.wrs.manualTasks.tasks.adapters.VideoMonitoringAnswersAdapter

class SelectVideoMonitoringAnswerFragment() : BottomSheetDialogFragment() {
    /**
     * Koin receives the ids by position, so this order must match the view model's declared
     * parameters; with no arguments each value is null, and a missing key gives 0.
     */
    private val viewModel : SelectVideoMonitoringAnswerViewModel by viewModel{
        parametersOf(
            arguments?.getLong(TYPE_ID),
            arguments?.getLong(SELECTED_ANSWERS_ID),
            arguments?.getLong(CHILD_TASK_ID)
        )
    }
    private val binding by viewBinding(FragmentListReasonVideoMonitoringBinding::bind)

    companion object {
        const val TAG = "SelectVideoMonitoringAnswerDialog"

        private const val TYPE_ID = "TYPE_ID"
        private const val SELECTED_ANSWERS_ID = "SELECTED_ANSWERS_ID"
        private const val CHILD_TASK_ID = "CHILD_TASK_ID"

        fun newInstance(
            typeId: Long,
            selectedAnswersId: Long,
            childTaskId: Long
        ): SelectVideoMonitoringAnswerFragment {

            return SelectVideoMonitoringAnswerFragment().apply {
                arguments = Bundle().apply {
                    putLong(TYPE_ID, typeId)
                    putLong(SELECTED_ANSWERS_ID, selectedAnswersId)
                    putLong(CHILD_TASK_ID, childTaskId)
                }
            }
        }
    }

    /**
     * Picking an answer stores it (the view model posts TaskDbSync once it is stored), then closes
     * the sheet.
     */
    private val filterAdapter = VideoMonitoringAnswersAdapter{
        id, name -> viewModel.setSortId(id, name)
        dismiss()
    }
    /**
     * Uses the theme that setStyle sets in onCreate, which runs before this method, so the sheet
     * picks up that style.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.PhotoReportBottomSheetDialog
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvSort.adapter = filterAdapter
        binding.rvSort.layoutManager = LinearLayoutManager(requireContext())

        // Observing with viewLifecycleOwner ties updates to the view, so no list is submitted to
        // the adapter after the view is destroyed.
        viewModel.listAnswers.observe(viewLifecycleOwner) { list ->
            filterAdapter.submitList(list)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent container; the binding delegate binds to this returned root
        // when binding is first read.
        return FragmentListReasonVideoMonitoringBinding.inflate(inflater).root

    }
}
