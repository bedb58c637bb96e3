/*
 * Shows the goods of an expiration-date check task and, while the task is open, lets the user mark
 * each good as sold or unsold and then send the results. The ids and the closed flag come from the
 * arguments set by newInstance, and the ids also feed the Koin view model. The view model's events
 * and goods flow drive the list, the finish button, the progress indicator and two dialogs.
 * Outcomes go back to the parent through fragment results, either after the finishExp event or
 * after the SendExpirationGoods dialog reports success. The adapter must exist before observe()
 * runs, because the goods collector dereferences it with !!.
 */
package ru.privitro.wrs.expirationdates.ui.checkDates

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.example.expirationdates.ui.checkDates.SendExpirationGoods

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.expirationdates.R
import ru.privitro.wrs.expirationdates.databinding.FragmentCheckExpirationDatesBinding
import ru.privitro.wrs.expirationdates.ui.checkDates.recyclerView.RecyclerMargin
import ru.privitro.wrs.expirationdates.ui.checkDates.recyclerView.adapters.CheckExpirationDatesAdapter
import ru.privitro.wrs.expirationdates.ui.checkDates.recyclerView.adapters.CheckExpirationDatesTaskCloseAdapter
import ru.privitro.wrs.expirationdates.ui.checkDates.recyclerView.baseCheckExpitation.BaseExpirationDateTaskCloseAdapter
import ru.privitro.wrs.expirationdates.ui.checkDates.recyclerView.bottomDialog.ConfirmationSendingDialog

class CheckExpirationDatesFragment : Fragment(R.layout.fragment_check_expiration_dates) {

    private val binding: FragmentCheckExpirationDatesBinding by viewBinding(
        FragmentCheckExpirationDatesBinding::bind
    )
    /**
     * Each getter reads the arguments on every access and throws only when there are no arguments
     * at all. If the bundle exists but a key is missing, Bundle.getLong returns 0.
     */
    private val serverTaskId: Long
        get() = arguments?.getLong(ARG_SERVER_TASK_ID) ?: throw IllegalArgumentException("Use newInstance() fun!")
    private val manualTaskId: Long
        get() = arguments?.getLong(ARG_MANUAL_TASK_ID) ?: throw IllegalArgumentException("Use newInstance() fun!")
    private val shopId: Long
        get() = arguments?.getLong(ARG_SHOP_ID) ?: throw IllegalArgumentException("Use newInstance() fun!")
    /**
     * A missing key here reads as false, so the fragment would treat the task as open.
     */
    private val isTaskClosed: Boolean
        get() = arguments?.getBoolean(ARG_TASK_CLOSED) ?: throw java.lang.IllegalArgumentException("Use newInstance() fun!")

    /**
     * The view model is resolved lazily with these three ids in this order, so the arguments must
     * already be set on first access.
     */
    private val viewModel: CheckDatesViewModel by viewModel {
        parametersOf(
            serverTaskId,
            manualTaskId,
            shopId
        )
    }
    /**
     * The adapter is nullable because it can only be created in onViewCreated, once isTaskClosed
     * can be read.
     */
    private var checkExpirationDatesAdapter: BaseExpirationDateTaskCloseAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and registered again on each new view.
        registerSendExpirationGoodsListener()
        (requireActivity() as AppCompatActivity).supportActionBar?.subtitle =
            getString(R.string.exd_check_expiration_date)

        // A closed task gets an adapter with no callbacks. An open task gets one that forwards
        // each sold or unsold mark to the view model.
        checkExpirationDatesAdapter = if (isTaskClosed) {
            CheckExpirationDatesTaskCloseAdapter()
        } else {
            CheckExpirationDatesAdapter(
                { good -> viewModel.setSoldGood(good) },
                { good -> viewModel.setUnsoldGood(good) }
            )
        }
        with(binding) {
            recyclerGoods.adapter = checkExpirationDatesAdapter
            recyclerGoods.addItemDecoration(RecyclerMargin())
            btnFinish.isVisible = !isTaskClosed
            btnFinish.setOnClickListener {
                // isActivated is set by the notSelectedCount observer, so a tap does nothing until
                // that count is 0.
                if (binding.btnFinish.isActivated) {
                    viewModel.sendGoods()
                }
            }
        }
        observe()
    }

    private fun registerSendExpirationGoodsListener() {
        // The listener sits on parentFragmentManager because SendExpirationGoods is shown there in
        // observe(). A result is delivered only if the dialog posts it under this same key.
        parentFragmentManager.setFragmentResultListener(
            "SEND_EXPIRATION_GOODS_REQUEST_KEY", viewLifecycleOwner
        ) { requestKey, bundle ->
            if (requestKey != "SEND_EXPIRATION_GOODS_REQUEST_KEY") {
                return@setFragmentResultListener
            }
            // Only the three known strings act. A null or unknown value is ignored and leaves the
            // fragment open.
            when (bundle.getString("SEND_EXPIRATION_GOODS_RESULT_KEY")) {
                "EXIT_WITH_SUCCESS" -> {
                    // The two ids travel as a single Pair under
                    // SEND_EXPIRATION_DATE_GOODS_RESULT_KEY, so a receiver must read that Pair
                    // rather than separate longs.
                    setFragmentResult(
                        SEND_EXPIRATION_DATE_GOODS_REQUEST_KEY,
                        bundleOf(
                            SEND_EXPIRATION_DATE_GOODS_RESULT_KEY to Pair(
                                serverTaskId, manualTaskId
                            )
                        )
                    )
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
                "RETRY" -> viewModel.closeTaskGoods()
                "JUST_EXIT" -> requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun observe() {
        viewModel.error.observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(requireContext(), it.message, Toast.LENGTH_LONG).show()
        })
        // The event carries a connection flag, and a toast appears only when it is false.
        viewModel.errorGetData.observe(viewLifecycleOwner, EventObserver { connected ->
            if (!connected) {
                Toast.makeText(
                    requireContext(),
                    R.string.exd_network_error,
                    Toast.LENGTH_LONG
                ).show()
            }
        })
        // The parent receives both ids, the sap value and the unsold items under the public keys
        // below. The fragment then pops itself off the back stack.
        viewModel.finishExp.observe(viewLifecycleOwner, EventObserver { expirationItems ->
            setFragmentResult(
                FINISH_EXPIRATION_DATE_REQUEST_KEY,
                bundleOf(
                    SERVER_TASK_ID to serverTaskId,
                    MANUAL_TASK_ID to manualTaskId,
                    SAP_RESULT_KEY to expirationItems.sap,
                    ITEMS_RESULT_KEY to expirationItems.itemsUnsold
                )
            )
            parentFragmentManager.popBackStack()
        })
        // Loading hides the finish button and shows progress. Success and Error both hide progress
        // and open the same dialog, passing true or false, and the finish button stays hidden
        // after either result.
        viewModel.finishTaskResultEvent.observe(viewLifecycleOwner, EventObserver { result ->
            when (result) {
                is Result.Loading -> {
                    binding.btnFinish.isVisible = false
                    binding.progressIndicator.isVisible = true
                }
                is Result.Success -> {
                    binding.progressIndicator.visibility = View.GONE
                    SendExpirationGoods
                        .newInstance(true, serverTaskId, manualTaskId)
                        .show(parentFragmentManager, null)
                }
                is Result.Error -> {
                    binding.progressIndicator.isVisible = false
                    SendExpirationGoods
                        .newInstance(false, serverTaskId, manualTaskId)
                        .show(parentFragmentManager, null)
                }
            }
        })
        viewModel.viewState.observe(viewLifecycleOwner, { isLoading ->
            binding.progressIndicator.isVisible = isLoading
        })
        // Collection runs only while the view is at least STARTED and restarts on each start.
        // collectLatest drops a list still being handled when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.goods.collectLatest {
                    // The !! holds because onViewCreated assigns the adapter before calling
                    // observe().
                    checkExpirationDatesAdapter!!.submitList(it)
                }
            }
        }
        viewModel.notSelectedCount.observe(viewLifecycleOwner, {
            // For example, a count of 2 or null deactivates the button, and only a count of
            // exactly 0 activates it.
            if (it != 0 || it == null) {
                binding.btnFinish.isActivated = false
            } else {
                binding.btnFinish.isActivated = true
            }
        })
        // The confirmation dialog is shown in childFragmentManager, and the user's choice goes
        // back to the view model through openExp.
        viewModel.openBottomDialog.observe(viewLifecycleOwner, EventObserver {
            ConfirmationSendingDialog.newInstance(it) { isNeedOpen ->
                viewModel.openExp(isNeedOpen)
            }.show(childFragmentManager, null)
        })
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

     /**
      * The Up arrow goes through the back dispatcher, so it gets the same handling as the system
      * back button.
      */
     override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    companion object {
        /**
         * The public key strings differ from the constant names (SERVER_TASK_ID is
         * "PARENT_TASK_ID"), so receivers should use the constants rather than literals.
         */
        const val SERVER_TASK_ID = "PARENT_TASK_ID"
        const val MANUAL_TASK_ID = "TASK_ID"
        const val FINISH_EXPIRATION_DATE_REQUEST_KEY = "FINISH_EXPIRATION_DATE_REQUEST_KEY"
        const val SAP_RESULT_KEY = "SAP_RESULT_KEY"
        const val ITEMS_RESULT_KEY = "ITEMS_RESULT_KEY"

        const val SEND_EXPIRATION_DATE_GOODS_REQUEST_KEY =
            "SEND_EXPIRATION_DATE_GOODS_REQUEST_KEY"
        const val SEND_EXPIRATION_DATE_GOODS_RESULT_KEY =
            "SEND_EXPIRATION_DATE_GOODS_RESULT_KEY"

        /**
         * These keys are private, so newInstance is the only place in this class that writes them.
         */
        private const val ARG_SERVER_TASK_ID = "ARG_PARENT_TASK_ID"
        private const val ARG_MANUAL_TASK_ID = "ARG_TASK_ID"
        private const val ARG_SHOP_ID = "ARG_SHOP_ID"
        private const val ARG_TASK_CLOSED = "ARG_TASK_CLOSED"

        @JvmField
        val TAG: String = CheckExpirationDatesFragment::class.java.simpleName

        /**
         * Creating the fragment through this function is what keeps the argument getters from
         * throwing, and every field of the bundle is set here.
         */
        @JvmStatic
        fun newInstance(
            serverTaskId: Long,
            manualTaskId: Long,
            isTaskClosed: Boolean,
            shopId: Long
        ): CheckExpirationDatesFragment =
            CheckExpirationDatesFragment().apply {
                arguments = bundleOf(
                    ARG_SERVER_TASK_ID to serverTaskId,
                    ARG_MANUAL_TASK_ID to manualTaskId,
                    ARG_TASK_CLOSED to isTaskClosed,
                    ARG_SHOP_ID to shopId
                )
            }
    }
}
