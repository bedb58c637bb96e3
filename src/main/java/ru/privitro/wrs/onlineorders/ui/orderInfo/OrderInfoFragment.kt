/*
 * Shows one online order's details, loaded by a view model built for the order number taken from
 * the fragment arguments, and switches the screen between loading, data and error-retry states.
 * The complete-order button calls the view model, whose goToCompleteOrderEvent opens a dialog.
 * When that dialog returns RESULT_OK as a fragment result, the view model is asked to go back to
 * the orders. Going back posts RESULT_OK under the caller's request key, if one was given, and
 * then navigates back with the router. The fragment must be created with newInstance so that the
 * order number argument exists.
 */
package ru.privitro.wrs.onlineorders.ui.orderInfo

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.onlineorders.R
import ru.privitro.wrs.onlineorders.common.getFormattedDate
import ru.privitro.wrs.onlineorders.common.toMoneyFormat
import ru.privitro.wrs.onlineorders.databinding.OoFragmentOrderInfoBinding
import ru.privitro.wrs.onlineorders.ui.BaseFragment
import ru.privitro.wrs.onlineorders.ui.completeOrder.CompleteOrderFragment

class OrderInfoFragment : BaseFragment(R.layout.oo_fragment_order_info) {

    private val binding: OoFragmentOrderInfoBinding by viewBinding(OoFragmentOrderInfoBinding::bind)

    /**
     * The order number is handed to Koin as a parameter, so the view model is created for this
     * specific order; it is null when the arguments lack it.
     */
    private val viewModel: OrderInfoViewModel by viewModel { parametersOf(arguments?.getString(ARG_ORDER_NUMBER)) }

    private val goodsAdapter = GoodsAdapter()

    /**
     * Throws when the order number argument is absent, which happens only if the fragment was
     * built without newInstance.
     */
    override fun getTitle(): String {
        return getString(R.string.oo_order_number) + " " +
                (arguments?.getString(ARG_ORDER_NUMBER) ?: throw IllegalArgumentException("Use newInstance() fun!"))
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.materialToolbar)

        binding.rvGoods.adapter = goodsAdapter

        binding.vErrorRetry.btnRetry.setOnClickListener {
            viewModel.loadOrderInfo()
        }
        binding.vErrorRetry.tvError.text = getString(R.string.oo_error_loading_order_info)

        binding.btnCompleteOrder.setOnClickListener { viewModel.completeOrder() }

        // Each state shows one of three areas (progress bar, data with its button, or the retry
        // view) and hides the others, so no mix of states is left on screen.
        viewModel.orderInfo.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Loading -> {
                    binding.pbLoading.visibility = View.VISIBLE
                    binding.clData.visibility = View.GONE
                    binding.btnCompleteOrder.visibility = View.GONE
                    binding.vErrorRetry.root.visibility = View.GONE
                }
                is Result.Success -> {
                    binding.clData.visibility = View.VISIBLE
                    binding.btnCompleteOrder.visibility = View.VISIBLE
                    binding.vErrorRetry.root.visibility = View.GONE
                    binding.pbLoading.visibility = View.GONE

                    val orderInfo = result.data
                    goodsAdapter.submitList(orderInfo.goods)

                    binding.tvCustomer.text = orderInfo.customer
                    binding.tvPhone.text = orderInfo.phone
                    binding.tvDate.text = orderInfo.date.getFormattedDate()
                    // Only a null comment hides the label and text; an empty string still shows
                    // them, with empty text.
                    when (orderInfo.comment) {
                        null -> {
                            binding.tvCommentLabel.visibility = View.GONE
                            binding.tvComment.visibility = View.GONE
                        }
                        else -> {
                            binding.tvCommentLabel.visibility = View.VISIBLE
                            binding.tvComment.visibility = View.VISIBLE

                            binding.tvComment.text = orderInfo.comment
                        }
                    }
                    val goodsCount = orderInfo.goods.size
                    // The count chooses the locale's plural form and also fills the number in, so
                    // 5 picks the form for five and shows 5.
                    binding.tvGoodsCount.text =
                        resources.getQuantityString(R.plurals.oo_goods_plurals, goodsCount, goodsCount)
                    val sum = orderInfo.sum.toMoneyFormat() + " " + getString(R.string.oo_rub)
                    binding.tvSum.text = sum
                }
                is Result.Error -> {
                    binding.vErrorRetry.root.visibility = View.VISIBLE
                    binding.clData.visibility = View.GONE
                    binding.btnCompleteOrder.visibility = View.GONE
                    binding.pbLoading.visibility = View.GONE
                }
            }
        }

        // The tag check stops a second tap from stacking another dialog while one is showing. The
        // result listener is registered before show(), so the dialog's answer is not missed.
        viewModel.goToCompleteOrderEvent.observe(viewLifecycleOwner, EventObserver { orderNumber ->
            activity?.supportFragmentManager?.let { manager ->
                if (manager.findFragmentByTag(TAG_COMPLETE_ORDER) == null) {
                    setFragmentResultListener(REQUEST_COMPLETE_ORDER) { _, bundle ->
                        if (bundle.getInt(RESULT_KEY) == RESULT_OK) {
                            viewModel.goBackToOrders()
                        }
                    }
                    CompleteOrderFragment.newInstance(REQUEST_COMPLETE_ORDER, orderNumber)
                        .show(manager, TAG_COMPLETE_ORDER)
                }
            }
        })

        // The result is posted before navigating back, so a caller listening on its request key
        // gets RESULT_OK. Without a request key, the screen only navigates back.
        viewModel.goBackToOrdersEvent.observe(viewLifecycleOwner, EventObserver {
            activity?.run {
                arguments?.getString(REQUEST_KEY)?.let {
                    setFragmentResult(it, bundleOf(RESULT_KEY to RESULT_OK))
                }
                router.goBack(supportFragmentManager, this)
            }
        })

    }

    companion object {

        val TAG: String = OrderInfoFragment::class.java.simpleName

        private const val REQUEST_KEY = "REQUEST_KEY"
        /**
         * The same key is read from the dialog's result bundle and written into this screen's own
         * result.
         */
        const val RESULT_KEY = "RESULT_KEY"

        private const val REQUEST_COMPLETE_ORDER = "REQUEST_COMPLETE_ORDER"

        private const val ARG_ORDER_NUMBER = "ARG_ORDER_NUMBER"
        private const val TAG_COMPLETE_ORDER = "TAG_COMPLETE_ORDER"

        /**
         * requestKey names the fragment result the caller listens for. orderNumber feeds both the
         * title and the view model.
         */
        fun newInstance(requestKey: String, orderNumber: String): OrderInfoFragment {
            return OrderInfoFragment().apply {
                arguments = Bundle().apply {
                    putString(REQUEST_KEY, requestKey)
                    putString(ARG_ORDER_NUMBER, orderNumber)
                }
            }
        }
    }
}
