/*
 * Shows one invoice's order header and goods list, and lets the user finish acceptance. The order
 * number and local flag travel through the fragment arguments into the Koin-built view model. The
 * view then mirrors the view model's LiveData: invoice loading state, finish-acceptance result,
 * and finish button state. A successful finish opens a success dialog in the child fragment
 * manager. That dialog's result goes back through the view model, whose navigation event makes the
 * fragment call router.goBack twice.
 */
package ru.privitro.wrs.acceptancegoods.ui.invoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.acceptancegoods.R
import ru.privitro.wrs.acceptancegoods.databinding.FragmentInvoiceBinding
import ru.privitro.wrs.acceptancegoods.domain.model.OrderStatus
import ru.privitro.wrs.acceptancegoods.ui.BaseFragment
import ru.privitro.wrs.acceptancegoods.ui.actionDialog.ActionDialog
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.livedata.Result

class InvoiceFragment : BaseFragment<FragmentInvoiceBinding>() {

    /**
     * The two arguments are passed in this order, so they must line up with the parameters the
     * view model is built with. A missing Bundle gives null for both, and a missing boolean key
     * gives false.
     */
    private val viewModel by viewModel<InvoiceViewModel> {
        parametersOf(
            this.arguments?.getString(ARG_ORDER_NUMBER), this.arguments?.getBoolean(ARG_IS_LOCAL)
        )
    }
    /**
     * The adapter belongs to the fragment instance, not the view, so it is attached to rvGoods
     * again each time the view is created.
     */
    private val adapter: InvoiceGoodsAdapter = InvoiceGoodsAdapter()

    companion object {
        val TAG: String = InvoiceFragment::class.java.simpleName
        private const val ARG_ORDER_NUMBER = "ARG_ORDER_NUMBER"
        private const val ARG_IS_LOCAL = "ARG_IS_LOCAL"

        private const val TAG_FINISH_SUCCESS = "TAG_FINISH_SUCCESS"
        private const val REQUEST_CODE_FINISH_SUCCESS = "REQUEST_CODE_FINISH_SUCCESS"

        // Orders are only handed to the fragment through this factory, which puts them in
        // arguments so they survive fragment recreation.
        fun newInstance(orderNumber: String, isLocal: Boolean): InvoiceFragment {
            val fragment = InvoiceFragment()
            val bundle = Bundle().apply {
                putString(ARG_ORDER_NUMBER, orderNumber)
                putBoolean(ARG_IS_LOCAL, isLocal)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = FragmentInvoiceBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun getTitle(): String = getString(R.string.ag_invoice)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog found here was restored with the fragment. Its result listener was tied to the
        // old view lifecycle, so it has to be registered again.
        if (childFragmentManager.findFragmentByTag(TAG_FINISH_SUCCESS) != null) {
            showFinishSuccessDialog()
        }
        binding.apply {
            setupToolbar(materialToolbar)
            rvGoods.adapter = adapter
            btnFinishAcceptance.setOnClickListener {
                viewModel.finishAcceptance()
            }
            vErrorRetry.btnRetry.setOnClickListener {
                viewModel.loadInvoice()
            }
        }
        // Each state shows only one of the progress bar, the list or not-found view, or the retry
        // view, and hides the rest.
        viewModel.invoice.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Loading -> {
                    binding.pbLoading.isVisible = true
                    binding.rvGoods.isVisible = false
                    binding.vErrorRetry.root.isVisible = false
                    binding.vNotFound.root.isVisible = false
                }
                is Result.Success -> {
                    val invoice = result.data
                    val order = invoice.order
                    val goods = invoice.goods
                    requireActivity().let {
                        if (it is AppCompatActivity) {
                            // The title is the invoice string plus the invoice number, joined by a
                            // space.
                            val title = "${getString(R.string.ag_invoice)} ${order.invoiceNumber}"
                            it.supportActionBar?.title = title
                        }
                    }
                    binding.tvOrderNumberValue.text = order.number
                    binding.tvProviderCodeValue.text = order.providerCode
                    // As an expression, this when must cover every OrderStatus value, so adding a
                    // status requires a label here.
                    binding.tvStatusValue.text = when (order.status) {
                        OrderStatus.NEW -> getString(R.string.ag_status_new)
                        OrderStatus.CLOSED -> getString(R.string.ag_status_closed)
                        OrderStatus.IN_PROGRESS -> getString(R.string.ag_status_in_progress)
                    }
                    adapter.submitList(goods)
                    // With zero goods, the list is hidden and vNotFound is shown instead.
                    binding.rvGoods.isVisible = goods.isNotEmpty()
                    binding.vNotFound.root.isVisible = goods.isEmpty()
                    binding.pbLoading.isVisible = false
                    binding.vErrorRetry.root.isVisible = false
                }
                is Result.Error -> {
                    binding.vErrorRetry.root.isVisible = true
                    binding.pbLoading.isVisible = false
                    binding.vNotFound.root.isVisible = false
                    binding.rvGoods.isVisible = false
                }
            }
        }
        viewModel.finishAcceptanceResultEvent.observe(viewLifecycleOwner) { event ->
            binding.pbLoading.isVisible = event.peekContent() is Result.Loading
            when (event.peekContent()) {
                is Result.Loading -> {
                    binding.pbLoading.isVisible = true
                }
                is Result.Success -> {
                    binding.pbLoading.isVisible = false
                    if (event.getContentIfNotHandled() is Result.Success) {
                        showFinishSuccessDialog()
                    }
                }
                is Result.Error -> {
                    binding.pbLoading.isVisible = false
                    if (event.getContentIfNotHandled() is Result.Error) {
                        showSnack(R.string.ag_error_finish_acceptance)
                    }
                }
            }
        }
        viewModel.finishButtonActive.observe(viewLifecycleOwner) {
            binding.btnFinishAcceptance.isEnabled = it
        }
        viewModel.finishButtonVisible.observe(viewLifecycleOwner) {
            binding.btnFinishAcceptance.isVisible = it
        }
        // goBack is called twice in a row with the activity's fragment manager. Nothing happens if
        // the fragment is already detached.
        viewModel.goToOrdersScreenEvent.observe(viewLifecycleOwner, EventObserver {
            activity?.let { activity ->
                repeat(2) {
                    router.goBack(activity.supportFragmentManager, activity)
                }
            }
        })
    }

    private fun showFinishSuccessDialog() {
        // The listener is set before the existence check so a restored dialog also gets one. Only
        // a result of -1 leads to goBackToOrders, and any other value is ignored.
        childFragmentManager.setFragmentResultListener(
            REQUEST_CODE_FINISH_SUCCESS, viewLifecycleOwner
        ) { _, bundle ->
            when (bundle.getInt("FINISH_SUCCESS_RESULT_KEY")) {
                -1 -> {
                    viewModel.goBackToOrders()
                }
            }
        }
        val fragment = childFragmentManager.findFragmentByTag(TAG_FINISH_SUCCESS)
        // This guard stops a second success dialog from stacking when the method runs both on
        // restore and on a new success.
        if (fragment == null) {
            // The dialog's request key is the one the listener above waits on.
            ActionDialog.newInstance(
                requestKey = REQUEST_CODE_FINISH_SUCCESS,
                dialogType = ActionDialog.Companion.DialogType.SUCCESS,
                title = getString(R.string.ag_finish_success_title),
                positiveButton = getString(R.string.ag_return_to_orders_list),
                icon = R.drawable.ic_done
            ).show(childFragmentManager, TAG_FINISH_SUCCESS)
        }
    }
}
