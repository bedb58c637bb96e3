/*
 * Shows a shop's meters for one task as a list whose readings and notes can be edited unless the
 * task is closed, then hands the entered data to a send dialog. The values passed to newInstance
 * feed both the ViewModel's InitialData and the adapter's editability. Edits go from adapter
 * callbacks to the ViewModel, and each Result from metersLiveData redraws the list and sets which
 * views are visible. The finish button asks the ViewModel for a send event; a success result from
 * that dialog is passed to the parent, and the screen closes.
 */
package ru.privitro.wrs.ui.metersData

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.R
import ru.privitro.wrs.common.argument
import ru.privitro.wrs.common.getMessageUI
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.databinding.FragmentMdtMetersDataBinding
import ru.privitro.wrs.domain.model.ui.MeterDataUI
import ru.privitro.wrs.ui.sendMetersData.SendMetersDataFragment

internal class MetersDataFragment :
    Fragment(R.layout.fragment_mdt_meters_data) {

    /**
     * Each argument is read from the Bundle on first access, so newInstance must have stored every
     * key before the fragment uses it.
     */
    private val shopId: Long by argument(ARG_SHOP_ID)
    private val taskId: Long by argument(ARG_TASK_ID)
    private val responseId: Long by argument(ARG_RESPONSE_ID)
    private val openTaskType: MetersDataViewModel.OpenTaskType by argument(ARG_OPEN_TASK_TYPE)

    private val binding: FragmentMdtMetersDataBinding by viewBinding(FragmentMdtMetersDataBinding::bind)
    /**
     * Koin gives the built InitialData to the ViewModel factory, so the arguments are read when
     * the ViewModel is first requested.
     */
    private val viewModel: MetersDataViewModel by viewModel {
        parametersOf(
            MetersDataViewModel.InitialData(
                shopId = shopId,
                taskId = taskId,
                responseId = responseId,
                openTaskType = openTaskType,
            )
        )
    }

    /**
     * Created on first use, so isEditable is fixed from the argument at that point.
     */
    private val adapter: MetersDataAdapter by lazy {
        MetersDataAdapter(
            isEditable = !openTaskType.isTaskClosed,
            onItemChangedListener = object : MetersDataAdapter.OnItemChangedListener {
                // Both callbacks pass the edited item straight to the ViewModel; this fragment
                // only learns of the change through the next metersLiveData emission.
                override fun onIndicationChanged(item: MeterDataUI, indication: Double?) {
                    viewModel.setIndication(item, indication)
                }

                override fun onNoteChanged(item: MeterDataUI, note: String?) {
                    viewModel.setNote(item, note)
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying the provider to viewLifecycleOwner removes it when the view is destroyed, so a
        // re-created view does not add a second handler; the Up arrow is sent to the back
        // dispatcher.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                /* NOOP */
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return if (menuItem.itemId == android.R.id.home) {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    true
                } else {
                    false
                }
            }
        }, viewLifecycleOwner)
        (requireActivity() as AppCompatActivity).supportActionBar?.subtitle =
            getString(R.string.meters_feature_subtitle)

        with(binding) {
            btnRetry.setOnClickListener { viewModel.loadData() }
            btnFinish.setOnClickListener { viewModel.openSendDialog() }

            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerView.adapter = adapter
            // A closed task hides the count and finish button, and the list gets extra top and
            // bottom padding instead.
            if (openTaskType.isTaskClosed) {
                val padding = resources.getDimensionPixelSize(R.dimen.mdt_recycler_view_vertical_padding)
                recyclerView.setPadding(0, padding, 0, padding)
            }
        }

        viewModel.metersLiveData.observe(viewLifecycleOwner) { result ->
            binding.progressBar.isVisible = result is Result.Loading
            binding.tvFilledCount.isVisible =
                result is Result.Success &&
                !result.data.isNullOrEmpty() &&
                !openTaskType.isTaskClosed
            // A Success with an empty list shows tvError rather than the list, and btnFinish stays
            // visible.
            binding.recyclerView.isVisible = result is Result.Success && !result.data.isNullOrEmpty()
            binding.btnFinish.isVisible = result is Result.Success && !openTaskType.isTaskClosed
            binding.tvError.isVisible = result is Result.Error || result is Result.Success && result.data.isEmpty()
            binding.btnRetry.isVisible = result is Result.Error

            // Visibility is set above for every state, but Loading has no text or list to update,
            // so it stops here.
            if (result is Result.Loading) return@observe

            when (result) {
                is Result.Error -> {
                    binding.tvError.text = result.exception.getMessageUI(requireContext())
                }

                is Result.Success -> {
                    val filledCount = result.data.filter {
                        // Both null and 0.0 count as unfilled; for readings [null, 0.0, 5.2],
                        // filledCount is 1, giving "1 of 3" in the format string.
                        it.indication != null && it.indication != 0.0
                    }.size

                    if (result.data.isEmpty()) {
                        binding.tvError.setText(R.string.meters_no_meters_in_store)
                    } else {
                        binding.tvFilledCount.text = getString(
                            R.string.meters_format_filled_count,
                            filledCount,
                            result.data.size
                        )
                    }
                    // This is true when at least one reading is filled or when the list is empty
                    // (0 == 0); a non-empty list with no readings disables the button.
                    binding.btnFinish.isEnabled = filledCount > 0 || filledCount == result.data.size
                    adapter.submitList(result.data)
                }
                else -> {}
            }
        }

        viewModel.openSendDialogEvent.observe(viewLifecycleOwner, EventObserver {
            // A dialog already attached under this tag means another show is skipped, so repeated
            // events add no second dialog or listener.
            if (childFragmentManager.findFragmentByTag(SendMetersDataFragment.TAG) == null) {
                // The listener is registered before the dialog is shown, so it is in place to
                // receive the dialog's result under RECEIVE_DATA_REQUEST_CODE.
                childFragmentManager.setFragmentResultListener(
                    RECEIVE_DATA_REQUEST_CODE, viewLifecycleOwner
                ) { _, bundle ->
                    if (bundle.getInt("RESULT_KEY") == SendMetersDataFragment.RESULT_CODE_SUCCESS) {
                        // The parent gets the task and response ids under
                        // SEND_METERS_DATA_REQUEST_CODE; getResult reads them back.
                        setFragmentResult(SEND_METERS_DATA_REQUEST_CODE, bundleOf(
                            ARG_TASK_ID to taskId,
                            ARG_RESPONSE_ID to responseId
                        ))
                        // The dialog is popped first, then this fragment is popped from the
                        // activity's back stack.
                        childFragmentManager.popBackStack()
                        requireActivity().supportFragmentManager.popBackStack()
                    }
                }
                SendMetersDataFragment
                    .newInstance(
                        taskId = taskId,
                        responseId = responseId,
                        codes = it,
                        requestKey = RECEIVE_DATA_REQUEST_CODE
                    )
                    .show(childFragmentManager, SendMetersDataFragment.TAG)
            }
        })
    }

    companion object {

        @JvmField
        val TAG = MetersDataFragment::class.java.simpleName
        /**
         * This key is public because the parent listens for it; the key below is only used between
         * this fragment and its child dialog.
         */
        const val SEND_METERS_DATA_REQUEST_CODE = "SEND_METERS_DATA_REQUEST_CODE"
        private const val RECEIVE_DATA_REQUEST_CODE = "RECEIVE_DATA_REQUEST_CODE"

        private const val ARG_SHOP_ID = "argShopId"
        private const val ARG_TASK_ID = "argTaskId"
        private const val ARG_RESPONSE_ID = "argResponseId"
        private const val ARG_OPEN_TASK_TYPE = "argOpenTaskType"

        @JvmStatic
        fun newInstance(
            shopId: Long,
            taskId: Long,
            responseId: Long,
            openTaskType: MetersDataViewModel.OpenTaskType
        ) = MetersDataFragment().apply {
            // bundleOf accepts openTaskType only if its type can be stored in a Bundle, for
            // example as Serializable or Parcelable; otherwise it throws IllegalArgumentException.
            arguments = bundleOf(
                ARG_SHOP_ID to shopId,
                ARG_TASK_ID to taskId,
                ARG_RESPONSE_ID to responseId,
                ARG_OPEN_TASK_TYPE to openTaskType
            )
        }

        @JvmStatic
        fun getResult(data: Bundle): Pair<Long, Long> =
            data.getLong(ARG_TASK_ID) to data.getLong(ARG_RESPONSE_ID)
    }
}
