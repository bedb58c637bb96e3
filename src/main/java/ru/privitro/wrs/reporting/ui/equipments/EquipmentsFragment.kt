/*
 * Shows the equipment list for one task, lets the user edit counts and comments unless the task is
 * closed, and sends the data through sendToSap. All arguments come from newInstance. The view
 * model is built lazily from them and drives four LiveData streams that this fragment renders:
 * online loading state, the list with its filled counter, send-button enablement, and send
 * results. On success it posts a fragment result and navigates back. Failures become a toast, an
 * alert that pops the back stack, or an indefinite snackbar.
 */
package ru.privitro.wrs.reporting.ui.equipments

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.reporting.R
import ru.privitro.wrs.reporting.common.hideKeyboard
import ru.privitro.wrs.reporting.databinding.RepFragmentEquipmentsBinding
import ru.privitro.wrs.reporting.domain.exception.CommentNotFilledException
import ru.privitro.wrs.reporting.domain.exception.NotEnoughAttachments
import ru.privitro.wrs.reporting.domain.model.NotAllRequiredDataFilled

class EquipmentsFragment : Fragment(R.layout.rep_fragment_equipments) {

    private val binding by viewBinding(RepFragmentEquipmentsBinding::bind)

    /**
     * Throws only when arguments is null. If the bundle exists but lacks the key, getBoolean
     * yields false, so the task is treated as editable.
     */
    private val readOnly by lazy {
        arguments?.getBoolean(ARG_IS_CLOSED_TASK) ?: throw IllegalArgumentException("Use newInstance() fun!")
    }
    private val taskId by lazy {
        arguments?.getLong(ARG_RESPONSE_ID) ?: throw IllegalArgumentException("Use newInstance() fun!")
    }
    /**
     * parametersOf is positional, so this order (shop id, taskId, manual task id, readOnly,
     * online) has to match how the view model's definition consumes its parameters.
     */
    private val viewModel: EquipmentsViewModel by viewModel {
        val args = arguments ?: throw IllegalArgumentException("Use newInstance() fun!")
        parametersOf(
            args.getLong(ARG_SHOP_ID),
            taskId,
            args.getLong(ARG_MANUAL_TASK_ID),
            readOnly,
            args.getBoolean(ARG_ONLINE)
        )
    }
    /**
     * Created on first access in onViewCreated, after arguments are set. Count and comment edits
     * go straight to the view model, while the plus and minus buttons only close the keyboard.
     */
    private val adapter by lazy {
        EquipmentsAdapter(
            readOnly,
            onIncreaseClick = { hideKeyboard() },
            onDecreaseClick = { hideKeyboard() },
            onCountChanged = { item, count -> viewModel.updateCount(item, count) },
            onCommentChanged = { item, comment -> viewModel.updateComment(item, comment) }
        )
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with viewLifecycleOwner, so the provider is removed when the view is
        // destroyed. It handles only the Up arrow and returns false for anything else, leaving
        // those items to other handlers.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = Unit

            override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
                android.R.id.home -> {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    true
                }
                else -> false
            }
        }, viewLifecycleOwner)
        (requireActivity() as AppCompatActivity).supportActionBar?.subtitle =
            getString(R.string.rep_feature_subtitle, taskId)

        binding.rvEquipments.adapter = adapter
        binding.btnSendToSap.setOnClickListener { viewModel.sendToSap() }
        // Swallows clicks so the loading overlay blocks the views beneath it
        binding.vLoading.setOnClickListener { }
        binding.btnRetryLoad.setOnClickListener { viewModel.refreshEquipments() }

        // The online-loading overlay stays up for every state except Success. Loading shows the
        // spinner, and Error shows the message plus the retry button, which calls
        // refreshEquipments.
        viewModel.onlineLoadingResult.observe(viewLifecycleOwner) { onlineLoadingResult ->
            binding.vLoadOnlineEquipments.isVisible = onlineLoadingResult !is Result.Success
            binding.pbLoading.isVisible = onlineLoadingResult is Result.Loading
            val isError = onlineLoadingResult is Result.Error
            binding.tvError.isVisible = isError
            binding.btnRetryLoad.isVisible = isError
        }

        viewModel.equipments.observe(viewLifecycleOwner) { model ->
            adapter.submitList(model.equipments)
            // Shows the filled count against the total number of items, using the rep_filled
            // format.
            binding.tvFilledCount.text =
                getString(R.string.rep_filled, model.filledCount, model.size)
        }

        viewModel.finishButtonEnabled.observe(viewLifecycleOwner) {
            binding.btnSendToSap.isEnabled = it
            // Re-applied on every emission, so the button stays hidden for a closed task whatever
            // enablement the view model reports.
            binding.btnSendToSap.isVisible = !readOnly
        }

        // Loading raises vLoading, whose empty click listener blocks input until a Success or
        // Error result hides it again.
        viewModel.sendToSapResultEvent.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is Result.Success -> {
                    binding.vLoading.isVisible = false
                    // If the fragment is no longer attached to an activity, the toast, result and
                    // navigation are all skipped.
                    activity?.let { activity ->
                        Toast.makeText(activity, R.string.rep_send_successful, Toast.LENGTH_LONG).show()
                        // Published before the back press so the listener registered under this
                        // request key learns that sending succeeded.
                        setFragmentResult(
                            SEND_EQUIPMENTS_DATA_REQUEST_KEY,
                            bundleOf(SEND_EQUIPMENTS_DATA_RESULT_KEY to true)
                        )
                        activity.onBackPressedDispatcher.onBackPressed()
                    }
                }
                is Result.Error -> {
                    binding.vLoading.isVisible = false
                    activity?.let { activity ->
                        when (it.exception) {
                            is NotAllRequiredDataFilled -> Toast.makeText(
                                activity,
                                R.string.rep_not_all_required_data_filled,
                                Toast.LENGTH_LONG
                            ).show()
                            is CommentNotFilledException -> showAlert(R.string.rep_task_fill_comment)
                            is NotEnoughAttachments -> showAlert(R.string.rep_task_req_n_attachments)
                            else -> showUnknownError()
                        }
                    }
                }
                is Result.Loading -> binding.vLoading.isVisible = true
            }
        })
    }

    @SuppressLint("ShowToast")
    private fun showUnknownError() {
        // LENGTH_INDEFINITE keeps the message on screen until the user taps OK; the null listener
        // means the tap only dismisses it.
        Snackbar.make(binding.root, R.string.rep_send_to_sap_error, Snackbar.LENGTH_INDEFINITE)
            .setTextColor(Color.WHITE)
            .setActionTextColor(Color.WHITE)
            .setAction(R.string.rep_ok, null)
            .show()
    }

    private fun showAlert(@StringRes message: Int) {
        AlertDialog.Builder(requireContext()).setMessage(message)
            .setPositiveButton(R.string.rep_ok) { dialog, _ ->
                dialog.dismiss()
                // Confirming the alert leaves this screen as well as closing the dialog.
                parentFragmentManager.popBackStack()
            }
            .show()
    }

    companion object {
        /**
         * Exposed as a plain static field for Java callers.
         */
        @JvmField
        val TAG: String? = EquipmentsFragment::class.simpleName

        private const val ARG_SHOP_ID = "ARG_SHOP_ID"
        private const val ARG_ONLINE = "ARG_ONLINE"
        private const val ARG_RESPONSE_ID = "ARG_RESPONSE_ID"
        private const val ARG_MANUAL_TASK_ID = "ARG_MANUAL_TASK_ID"
        private const val ARG_IS_CLOSED_TASK = "ARG_IS_CLOSED_TASK"

        const val SEND_EQUIPMENTS_DATA_REQUEST_KEY = "SEND_EQUIPMENTS_DATA_REQUEST_KEY"
        const val SEND_EQUIPMENTS_DATA_RESULT_KEY = "SEND_EQUIPMENTS_DATA_RESULT_KEY"

        /**
         * The only place the argument keys are written. responseId is stored under ARG_RESPONSE_ID
         * and read back as taskId, which also appears in the toolbar subtitle.
         */
        @JvmStatic
        fun newInstance(
            shopId: Long,
            responseId: Long,
            manualTaskId: Long,
            isClosedTask: Boolean,
            online: Boolean
        ) = EquipmentsFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_SHOP_ID, shopId)
                putLong(ARG_RESPONSE_ID, responseId)
                putLong(ARG_MANUAL_TASK_ID, manualTaskId)
                putBoolean(ARG_IS_CLOSED_TASK, isClosedTask)
                putBoolean(ARG_ONLINE, online)
            }
        }
    }
}
