/*
 * Shows one good of an acceptance order and lets the user act on it. newInstance stores the order
 * number and the good's local code, and the Koin-provided GoodInfoViewModel is built from them.
 * Button clicks only call view model methods. The view model answers through goodInfo, which the
 * fragment renders as status, counters and the set of visible buttons, and through one-shot events
 * that this fragment turns into router navigation or child dialogs. Rejection uses two child
 * dialogs: a confirmation whose OK result calls rejectConfirmed, and a reason picker whose chosen
 * reason goes to rejectAllBoxes.
 */
package ru.privitro.wrs.acceptancegoods.ui.goodInfo

import android.app.Activity
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.view.isVisible
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.acceptancegoods.R
import ru.privitro.wrs.acceptancegoods.common.GoodStatus
import ru.privitro.wrs.acceptancegoods.common.RejectionType
import ru.privitro.wrs.acceptancegoods.databinding.FragmentGoodInfoBinding
import ru.privitro.wrs.acceptancegoods.ui.BaseFragment
import ru.privitro.wrs.acceptancegoods.ui.actionDialog.ActionDialog
import ru.privitro.wrs.acceptancegoods.ui.rejectionReasonsDialog.RejectionReasonsFragment
import ru.privitro.wrs.acceptancegoods.ui.scanBoxes.ScanBoxesFragment
import ru.privitro.wrs.acceptancegoods.ui.verifyItems.scanBox.ScanBoxToVerifyFragment
import ru.privitro.wrs.core.livedata.EventObserver

/**
 * Фрагмент для одного товара.
 */
class GoodInfoFragment: BaseFragment<FragmentGoodInfoBinding>() {

    /**
     * Holds the argument keys, plus the request keys and tags that tie each child dialog to its
     * result listener.
     */
    companion object {
        /**
         * Public simple class name for callers; nothing in this class reads it.
         */
        val TAG = GoodInfoFragment::class.java.simpleName

        /**
         * These keys are written by newInstance and read back in the viewModel parameters block,
         * so both sides must use the same constants.
         */
        private const val ARG_ORDER_NUMBER = "ARG_ORDER_NUMBER"
        private const val ARG_GOOD_LOCALCODE = "ARG_GOOD_LOCALCODE"

        /**
         * Each dialog is created with one of these request keys and delivers its result under it.
         * The listeners in showRejectAlert and showRejectReasonsAlert register with the same key,
         * so changing one side breaks the link.
         */
        private const val REQUEST_CODE_REJECT = "REQUEST_CODE_REJECT"
        private const val REQUEST_CODE_SELECT_REJECT_REASON = "REQUEST_CODE_SELECT_REJECT_REASON"
        /**
         * Used with findFragmentByTag to detect a dialog that is already showing, so a repeated
         * event does not stack a second copy.
         */
        private const val TAG_REJECT = "TAG_REJECT"
        private const val TAG_SELECT_REJECT_REASON = "TAG_SELECT_REJECT_REASON"
        /**
         * Handed to RejectionReasonsFragment as its response key argument.
         */
        private const val RESPONSE_KEY = "RESPONSE_KEY"

        /**
         * Builds the fragment with both arguments set. A GoodInfoFragment created without this
         * factory has null arguments, and the view model then receives two nulls.
         */
        fun newInstance(orderNumber: String, goodLocalCode: String) = GoodInfoFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_ORDER_NUMBER, orderNumber)
                putString(ARG_GOOD_LOCALCODE, goodLocalCode)
            }
        }
    }

    /**
     * Resolved lazily on first access. The parameters block reads the arguments at that moment, in
     * the order order number, then local code, which must match the view model's constructor
     * parameters.
     */
    private val viewModel by viewModel<GoodInfoViewModel>() {
        parametersOf(
            this.arguments?.getString(ARG_ORDER_NUMBER),
            this.arguments?.getString(ARG_GOOD_LOCALCODE)
        )
    }

    /**
     * Stores the inflated binding in _binding from BaseFragment, which binding reads from
     * onViewCreated on.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        FragmentGoodInfoBinding.inflate(inflater, container, false).also { _binding = it }.root

    /**
     * Toolbar title taken from a string resource.
     */
    override fun getTitle(): String = getString(R.string.ag_good_description_title)

    /**
     * All observers use viewLifecycleOwner. They are removed when the view is destroyed and
     * registered again when it is recreated, so they never touch stale views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with (binding) {
            setupToolbar(toolbar.materialToolbar)

            // Several buttons trigger the same action because they are alternative placements of
            // it. The goodInfo observer shows at most one scan-boxes variant and one verify
            // variant for any status.
            btnScanBoxesLeft.setOnClickListener { viewModel.goToScanBoxes() }
            btnVerifyRight.setOnClickListener { viewModel.goToVerify() }
            btnScanBoxesSolidTwoLines.setOnClickListener { viewModel.goToScanBoxes() }
            btnVerifySolidTwoLines.setOnClickListener { viewModel.goToVerify() }
            btnScanBoxesBoarded.setOnClickListener { viewModel.goToScanBoxes() }
            btnReject.setOnClickListener { viewModel.askToReject() }
            btnScanAgain.setOnClickListener { viewModel.scanAgain() }
            btnGoBack.setOnClickListener { viewModel.goBack() }

            // Re-renders the whole screen on every emission, so each branch below must set all
            // state it depends on.
            viewModel.goodInfo.observe(viewLifecycleOwner) { goodInfo ->
                goodInfo.let {
                    // Drops the first 11 characters of the local code. A 15-character code shows
                    // its last 4, and a code of 11 or fewer characters shows an empty string.
                    tvLocalCodeValue.text = it.simpleGood.localcode.drop(11)
                    tvGoodName.text = it.simpleGood.name

                    // Rendering is skipped while no activity is attached, because the drawables
                    // need a context. Each status branch sets the status text, the icon, the
                    // visibility of the info message and the visibility of all eight buttons, so
                    // nothing from the previous emission is left over. A new GoodStatus value
                    // would leave the status area unchanged, though the counters would still
                    // update.
                    activity?.let { act ->
                        when(goodInfo.simpleGood.status) {
                            // A new good can only be sent back to box scanning or rejected.
                            GoodStatus.NEW -> {
                                tvStatus.text = getString(R.string.ag_good_status_new)
                                ivStatus.setImageDrawable(
                                    ContextCompat.getDrawable(act, R.drawable.ic_status_blue)
                                )
                                tvInfoMessage.text =
                                    getString(R.string.ag_need_to_return_to_scan_boxes)
                                tvInfoMessage.isVisible = true
                                btnScanBoxesBoarded.isVisible = true
                                btnReject.isVisible = true
                                btnScanBoxesLeft.isVisible = false
                                btnVerifyRight.isVisible = false
                                btnScanBoxesSolidTwoLines.isVisible = false
                                btnVerifySolidTwoLines.isVisible = false
                                btnScanAgain.isVisible = false
                                btnGoBack.isVisible = false
                            }
                            // Waiting for check: the user sees how many boxes to verify and how
                            // many items to check in each box.
                            GoodStatus.WAITING_FOR_CHECK -> {
                                tvStatus.text =
                                    getString(R.string.ag_good_status_waiting_for_check)
                                ivStatus.setImageDrawable(
                                    ContextCompat.getDrawable(act, R.drawable.ic_status_light_blue)
                                )
                                // The message is assembled from plain text and bold spans. With
                                // boxesCountToVerify 3, getQuantityString picks the plural form
                                // for 3 and formats 3 into it, and the bold span holds a leading
                                // space, that phrase, and ". ". The item count goes through the
                                // same steps, ending with ".".
                                tvInfoMessage.text = SpannableStringBuilder()
                                    .append(getString(R.string.ag_next_you_need_check))
                                    .bold {
                                        append(
                                            " " + resources.getQuantityString(
                                                R.plurals.ag_boxes_plurals,
                                                goodInfo.boxesCountToVerify,
                                                goodInfo.boxesCountToVerify
                                            ) + ". "
                                        )
                                    }
                                    .append(getString(R.string.ag_in_every_box_you_need_to_check))
                                    .bold {
                                        append(
                                            " " + resources.getQuantityString(
                                                R.plurals.ag_items_plurals,
                                                goodInfo.countOfItemsToCheckInBox,
                                                goodInfo.countOfItemsToCheckInBox,
                                            ) + "."
                                        )
                                    }
                                tvInfoMessage.isVisible = true
                                // Not all boxes found yet, for example 2 of 5: scan and verify
                                // appear side by side. Once all are found, for example 5 of 5,
                                // only the full-width verify button remains. Reject is shown in
                                // both cases.
                                if (goodInfo.simpleGood.countFound < goodInfo.simpleGood.count) {
                                    btnScanBoxesLeft.isVisible = true
                                    btnVerifyRight.isVisible = true
                                    btnReject.isVisible = true
                                    btnScanBoxesSolidTwoLines.isVisible = false
                                    btnVerifySolidTwoLines.isVisible = false
                                    btnScanBoxesBoarded.isVisible = false
                                    btnScanAgain.isVisible = false
                                    btnGoBack.isVisible = false
                                } else {
                                    btnVerifySolidTwoLines.isVisible = true
                                    btnReject.isVisible = true
                                    btnScanBoxesLeft.isVisible = false
                                    btnVerifyRight.isVisible = false
                                    btnScanBoxesSolidTwoLines.isVisible = false
                                    btnScanBoxesBoarded.isVisible = false
                                    btnScanAgain.isVisible = false
                                    btnGoBack.isVisible = false
                                }
                            }
                            // Accepted is final here: the only action left is going back.
                            GoodStatus.ACCEPTED -> {
                                tvStatus.text = getString(R.string.ag_good_status_accepted)
                                ivStatus.setImageDrawable(
                                    ContextCompat.getDrawable(act, R.drawable.ic_status_green)
                                )
                                tvInfoMessage.text =
                                    getString(R.string.ag_you_verified_needed_count_of_boxes)
                                tvInfoMessage.isVisible = true
                                btnGoBack.isVisible = true
                                btnScanBoxesLeft.isVisible = false
                                btnVerifyRight.isVisible = false
                                btnScanBoxesSolidTwoLines.isVisible = false
                                btnVerifySolidTwoLines.isVisible = false
                                btnScanBoxesBoarded.isVisible = false
                                btnReject.isVisible = false
                                btnScanAgain.isVisible = false
                            }
                            GoodStatus.REJECTED -> {
                                // Both rejected branches show the same text, icon and message and
                                // differ only in their buttons. With boxes still missing, the user
                                // can scan boxes or reject. With all found, the user can scan
                                // again or go back.
                                if (goodInfo.simpleGood.countFound < goodInfo.simpleGood.count) {
                                    tvStatus.text = getString(R.string.ag_good_status_rejected)
                                    ivStatus.setImageDrawable(
                                        ContextCompat.getDrawable(act, R.drawable.ic_status_red)
                                    )
                                    tvInfoMessage.text = getString(R.string.ag_you_rejected_all)
                                    tvInfoMessage.isVisible = true
                                    btnScanBoxesBoarded.isVisible = true
                                    btnReject.isVisible = true
                                    btnScanBoxesLeft.isVisible = false
                                    btnVerifyRight.isVisible = false
                                    btnScanBoxesSolidTwoLines.isVisible = false
                                    btnVerifySolidTwoLines.isVisible = false
                                    btnScanAgain.isVisible = false
                                    btnGoBack.isVisible = false
                                } else {
                                    tvStatus.text = getString(R.string.ag_good_status_rejected)
                                    ivStatus.setImageDrawable(
                                        ContextCompat.getDrawable(act, R.drawable.ic_status_red)
                                    )
                                    tvInfoMessage.text = getString(R.string.ag_you_rejected_all)
                                    tvInfoMessage.isVisible = true
                                    btnScanAgain.isVisible = true
                                    btnGoBack.isVisible = true
                                    btnScanBoxesLeft.isVisible = false
                                    btnVerifyRight.isVisible = false
                                    btnScanBoxesSolidTwoLines.isVisible = false
                                    btnVerifySolidTwoLines.isVisible = false
                                    btnScanBoxesBoarded.isVisible = false
                                    btnReject.isVisible = false
                                }
                            }
                            // The info message is hidden but keeps its earlier text. The rule on
                            // found against total boxes then decides between scan and reject, or
                            // scan again and go back.
                            GoodStatus.PARTIALLY_ACCEPTED -> {
                                tvStatus.text =
                                    getString(R.string.ag_good_status_accepted_partly)
                                ivStatus.setImageDrawable(
                                    ContextCompat.getDrawable(act, R.drawable.ic_status_orange)
                                )

                                // Only this branch hides the message, so every other branch must
                                // set it visible again, which they do.
                                tvInfoMessage.isVisible = false

                                if (goodInfo.simpleGood.countFound < goodInfo.simpleGood.count) {
                                    btnScanBoxesSolidTwoLines.isVisible = true
                                    btnReject.isVisible = true
                                    btnScanBoxesLeft.isVisible = false
                                    btnVerifyRight.isVisible = false
                                    btnScanBoxesBoarded.isVisible = false
                                    btnVerifySolidTwoLines.isVisible = false
                                    btnScanAgain.isVisible = false
                                    btnGoBack.isVisible = false
                                } else {
                                    btnScanAgain.isVisible = true
                                    btnGoBack.isVisible = true
                                    btnScanBoxesLeft.isVisible = false
                                    btnVerifyRight.isVisible = false
                                    btnScanBoxesSolidTwoLines.isVisible = false
                                    btnVerifySolidTwoLines.isVisible = false
                                    btnScanBoxesBoarded.isVisible = false
                                    btnReject.isVisible = false
                                }
                            }
                        }

                        // Two counters, found/total boxes and verified/to-verify boxes. For
                        // example, 3 of 5 found renders as "3/5".
                        tvFoundBoxesCount.text =
                            "${goodInfo.simpleGood.countFound}/${goodInfo.simpleGood.count}"
                        tvVerifiedBoxesCount.text =
                            "${goodInfo.verifiedBoxesCount}/${goodInfo.boxesCountToVerify}"
                    }
                }
            }

            // Opens the verify screen for this good. The local code comes first in the arguments,
            // then the order number, the reverse of this fragment's own order.
            viewModel.goToVerifyEvent.observe(viewLifecycleOwner, EventObserver {
                activity?.let {
                    router.goNext(
                        it.supportFragmentManager, R.id.container,
                        ScanBoxToVerifyFragment.newInstance(
                            viewModel.goodLocalcode, viewModel.orderNumber
                        ), true
                    )
                }
            })

            // router.goBack is called before goNext, so this screen is removed from the fragment
            // manager before ScanBoxesFragment for the same order is opened.
            viewModel.goToScanBoxesEvent.observe(viewLifecycleOwner, EventObserver {
                activity?.let {
                    router.goBack(it.supportFragmentManager, it)
                    router.goNext(
                        it.supportFragmentManager, R.id.container,
                        ScanBoxesFragment.newInstance(viewModel.orderNumber), true
                    )
                }
            })

            // Returns to the previous screen through the router.
            viewModel.goBackEvent.observe(viewLifecycleOwner, EventObserver {
                activity?.let {
                    router.goBack(it.supportFragmentManager, it)
                }
            })

            // Both rejection events only show dialogs. The view model acts only once a dialog
            // result arrives.
            viewModel.askRejectEvent.observe(viewLifecycleOwner, EventObserver {
                showRejectAlert()
            })

            viewModel.showRejectReasonsEvent.observe(viewLifecycleOwner, EventObserver {
                showRejectReasonsAlert()
            })
        }
    }

    /**
     * The listener is registered before the dialog is shown, and again on every call. Under one
     * request key it replaces the earlier listener, and it is cleared with the view. A missing
     * result key reads as 0, the value of Activity.RESULT_CANCELED, so only an explicit RESULT_OK
     * confirms.
     */
    private fun showRejectAlert() {
        childFragmentManager.setFragmentResultListener(REQUEST_CODE_REJECT, viewLifecycleOwner) { _, bundle ->
            if (bundle.getInt("FINISH_SUCCESS_RESULT_KEY") == Activity.RESULT_OK) {
                viewModel.rejectConfirmed()
            }
        }
        childFragmentManager.apply {
            // After recreation, the fragment manager may already have restored this dialog. The
            // tag check then skips creating a duplicate, while the fresh listener above still
            // receives its result.
            if (findFragmentByTag(TAG_REJECT) == null) {
                ActionDialog.newInstance(
                    REQUEST_CODE_REJECT,
                    ActionDialog.Companion.DialogType.ERROR,
                    message = getString(R.string.ag_reject_all_message),
                    positiveButton = getString(R.string.ag_yes),
                    negativeButton = getString(R.string.ag_cancel)
                ).show(this, TAG_REJECT)
            }
        }
    }

    /**
     * Same pattern as showRejectAlert. A null reason, such as a dismissal without a selection,
     * leaves the good unchanged.
     */
    private fun showRejectReasonsAlert() {
        childFragmentManager.setFragmentResultListener(REQUEST_CODE_SELECT_REJECT_REASON, viewLifecycleOwner) { _, bundle ->
            bundle.getString("REASON_RESULT_KEY")?.let {
                viewModel.rejectAllBoxes(it)
            }
        }
        childFragmentManager.apply {
            // Shows the reasons dialog only if none with this tag is already attached.
            if (findFragmentByTag(TAG_SELECT_REJECT_REASON) == null) {
                RejectionReasonsFragment.newInstance(
                    REQUEST_CODE_SELECT_REJECT_REASON,
                    RESPONSE_KEY,
                    RejectionType.GOOD,
                    getString(R.string.ag_select_rejection_good_reason_title),
                    getString(R.string.ag_reject)
                ).show(this, TAG_SELECT_REJECT_REASON)
            }
        }
    }
}
