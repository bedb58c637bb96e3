/*
 * Shows the goods being written off for one task in a list and lets the user add goods, edit
 * counts and reasons, delete items, and send the task on. Adapter callbacks forward edits to the
 * view model, and the screen redraws from the view model's list and result streams. The send
 * button either opens the send sheet straight away or first calls closeTask and opens the sheet
 * when a Success result arrives, depending on isExpirationGoods. The sheet's result code decides
 * whether error items go back into the list or the activity finishes with a success result.
 */
package ru.privitro.wrs.writingoffgoods.ui.writingOffList

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.writingoffgoods.R
import ru.privitro.wrs.writingoffgoods.WritingOffGoodsMainActivity
import ru.privitro.wrs.writingoffgoods.databinding.FragmentWogListBinding
import ru.privitro.wrs.writingoffgoods.domain.model.ui.ErrorItemUI
import ru.privitro.wrs.writingoffgoods.domain.model.ui.WriteOffGoodsUI
import ru.privitro.wrs.writingoffgoods.ui.base.BaseFragment
import ru.privitro.wrs.writingoffgoods.ui.reason.ReasonFragment
import ru.privitro.wrs.writingoffgoods.ui.sendToSap.SendToSapFragment
import ru.privitro.wrs.writingoffgoods.utils.argument

class WritingOffListFragment : BaseFragment(R.layout.fragment_wog_list) {

    /**
     * These four values are read from the arguments bundle that newInstance fills, under the keys
     * in the companion object.
     */
    private val manualTask: Long by argument(MANUAL_TASK_ID)
    private val serverTaskId: Long by argument(SERVER_TASK_ID)
    private val sap: String by argument(KEY_SAP)
    private val isExpirationGoods: Boolean by argument(KEY_DISPLAY)

    private val binding: FragmentWogListBinding by viewBinding(FragmentWogListBinding::bind)

    /**
     * Koin matches these positionally, and two of them are Longs, so swapping serverTaskId and
     * manualTask would pass without any type error.
     */
    private val viewModel: WritingOffListViewModel by viewModel {
        parametersOf(
            serverTaskId, manualTask, sap, isExpirationGoods
        )
    }
    /**
     * The adapter is built with the fragment, but its callbacks reach viewModel and
     * childFragmentManager only when they fire, after the view exists.
     */
    private val adapter = WritingOffAdapter(object : WritingOffAdapter.OnItemClickListener {
        override fun isVisibleDeletion(): Boolean = isExpirationGoods

        override fun onItemDelete(item: WriteOffGoodsUI) {
            viewModel.removeWriteOff(item)
        }

        override fun onItemCountChanged(item: WriteOffGoodsUI, count: Int) {
            viewModel.changeCount(item, count)
        }

        override fun editItem(item: WriteOffGoodsUI) {

            // The item's local code travels out in the dialog's payload and comes back in the
            // result, so the listener needs no captured item. Registering again for the same key
            // replaces the earlier listener.
            childFragmentManager.setFragmentResultListener(
                REQUEST_CODE_REASON, viewLifecycleOwner
            ) { _, result ->
                val confirmResult = if (Build.VERSION.SDK_INT >= 33) {
                    result.getParcelable(
                        "keyResult", ReasonFragment.ConfirmResult::class.java
                    )
                } else {
                    result.getParcelable<Parcelable>("keyResult") as? ReasonFragment.ConfirmResult
                }
                confirmResult?.payload?.getString(PAYLOAD_LOCAL_CODE)?.let { localCode ->
                    viewModel.changeCountAndReason(localCode, confirmResult.reason)
                }
            }

            ReasonFragment.newInstance(
                REQUEST_CODE_REASON,
                initialCount = item.writeOff.count,
                reasonId = item.writeOff.reasonId,
                payload = bundleOf(PAYLOAD_LOCAL_CODE to item.writeOff.localCode)
            ).show(childFragmentManager, ReasonFragment.TAG)

        }
    })

    override val toolbar: Toolbar get() = binding.appBar.materialToolbar
    override val title: String get() = getString(R.string.wog_writing_off_goods)

    override fun onPause() {
        super.onPause()
        // This runs on every pause, not only when leaving. With isExpirationGoods set, going to
        // the scanner also triggers clearData.
        if (isExpirationGoods) viewModel.clearData()
    }

    companion object {

        /**
         * The stored key strings differ from the constant names, so arguments written elsewhere
         * must use the strings, for example "TASK_ID" for the server task id.
         */
        private const val MANUAL_TASK_ID = "PARENT_TASK_ID"
        private const val SERVER_TASK_ID = "TASK_ID"

        private const val KEY_SAP = "sap"
        private const val KEY_DISPLAY = "isDisplay"

        private const val REQUEST_CODE_REASON = "REQUEST_CODE_REASON"
        private const val PAYLOAD_LOCAL_CODE = "payloadLocalCode"

        /**
         * Passed to each SendToSapFragment this screen opens.
         */
        private const val REQUEST_CODE_SEND = "REQUEST_CODE_SEND"

        @JvmField
        val TAG: String = WritingOffListFragment::class.java.simpleName

        /**
         * The display flag is stored under "isDisplay" and read back as isExpirationGoods.
         */
        @JvmStatic
        fun newInstance(
            serverTaskId: Long, manualTaskId: Long, sap: String, display: Boolean
        ) = WritingOffListFragment().apply {
            arguments = bundleOf(
                KEY_SAP to sap, KEY_DISPLAY to display,
                MANUAL_TASK_ID to manualTaskId, SERVER_TASK_ID to serverTaskId
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnAddGoods.setOnClickListener {
            router.goToScanner(sap)
        }
        binding.btnSendToSap.setOnClickListener {
            if (isExpirationGoods) {
                // Disabled so repeated taps cannot start several closeTask calls; it is re-enabled
                // when a Success or Error result arrives.
                binding.btnSendToSap.isEnabled = false
                viewModel.closeTask()
            } else {
                showSendToSapFragment()
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        // A send sheet rebuilt after a turn or a restore reports to this screen, as a new one does.
        listOf(childFragmentManager, parentFragmentManager).forEach {
            (it.findFragmentByTag(SendToSapFragment.TAG) as? SendToSapFragment)?.onSendResult = ::onSendResult
        }

        // An empty list shows the empty placeholder, hides the send button and gives the add
        // button an accent fill with white text. A non-empty list inverts those colours to a white
        // fill with accent text.
        viewModel.writeOffListLiveData.observe(viewLifecycleOwner) {
            binding.groupEmptyList.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            adapter.isExpirationGoods(isExpirationGoods)
            adapter.submitList(it)
            binding.btnSendToSap.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE

            if (it.isEmpty()) {
                binding.btnAddGoods.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.white
                    )
                )
                DrawableCompat.setTint(
                    binding.btnAddGoods.background, ContextCompat.getColor(
                        requireContext(), R.color.core_color_accent
                    )
                )
            } else {
                binding.btnAddGoods.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.core_color_accent
                    )
                )
                DrawableCompat.setTint(
                    binding.btnAddGoods.background, ContextCompat.getColor(
                        requireContext(), R.color.white
                    )
                )
            }
        }

        // EventObserver delivers each event once, so going back to this screen does not reopen the
        // scanner.
        viewModel.goToScannerEvent.observe(viewLifecycleOwner, EventObserver {
            router.goToScanner(sap)
        })

        // The emitted value is ignored, and visibility depends only on the fixed isExpirationGoods
        // argument.
        viewModel.isDisplayLiveData.observe(viewLifecycleOwner) {
            when (isExpirationGoods) {
                true -> binding.btnAddGoods.visibility = View.GONE
                false -> binding.btnAddGoods.visibility = View.VISIBLE
            }
        }

        // This stream carries the closeTask outcome. Loading shows the progress bar, Error shows a
        // toast, and Success opens the send sheet.
        viewModel.result.observe(viewLifecycleOwner, EventObserver {

            when (it) {
                is Result.Error -> {
                    binding.btnSendToSap.isEnabled = true
                    binding.progress.visibility = View.GONE
                    Toast.makeText(
                        requireContext(), R.string.wog_error_request, Toast.LENGTH_LONG
                    ).show()
                }
                is Result.Loading -> {
                    binding.progress.visibility = View.VISIBLE
                }
                is Result.Success -> {
                    binding.btnSendToSap.isEnabled = true
                    binding.progress.visibility = View.GONE
                    // Unlike showSendToSapFragment, this sheet goes on parentFragmentManager,
                    // which is why the lookup in onViewCreated searches both managers.
                    SendToSapFragment.newInstance(
                        sap, isExpirationGoods, manualTask, serverTaskId, REQUEST_CODE_SEND
                    ) { resultCode, errorItems ->
                        onSendResult(resultCode, errorItems)
                    }.show(parentFragmentManager, SendToSapFragment.TAG)
                }
            }
        })

    }

    /**
     * This path skips closeTask and opens the sheet at once on childFragmentManager.
     */
    private fun showSendToSapFragment() {
        SendToSapFragment.newInstance(
            sap, isExpirationGoods, manualTask, serverTaskId, REQUEST_CODE_SEND
        ) { resultCode, errorItems ->
            onSendResult(resultCode, errorItems)
        }.show(childFragmentManager, SendToSapFragment.TAG)
    }

    /**
     * Both send-sheet paths report here, including a sheet that is re-attached in onViewCreated.
     */
    private fun onSendResult(resultCode: Int, errorItems: List<ErrorItemUI>) {
        when (resultCode) {
            // RESULT_CANCELED shows the returned error items in the list, RESULT_OK sets activity
            // result 1001 and leaves this screen, and any other code does nothing.
            Activity.RESULT_CANCELED -> viewModel.setErrorItems(errorItems)
            Activity.RESULT_OK -> {
                requireActivity().setResult(WritingOffGoodsMainActivity.RESULT_SUCCESSFUL_SEND)
                // This leaves the list after the activity result is set, so the caller sees
                // RESULT_SUCCESSFUL_SEND.
                parentFragmentManager.popBackStack()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
