/*
 * Shows the order basket for one sap and supplier and lets the user filter it, change or delete
 * items, and create the order. The arguments written by newInstance feed the view model, and the
 * search field, buttons and adapter callbacks all forward user actions to it. Three LiveData
 * streams drive which of the progress bar, retry button, search field, list and message are
 * visible. A one-shot event shows the order result in a dialog, and a positive answer there
 * navigates back and asks the host activity to open the review dialog.
 */
package ru.privitro.wrs.goodsordering.ui.order

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.review.OpenReviewListener
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.goodsordering.R
import ru.privitro.wrs.goodsordering.databinding.FragmentGordOrderBinding
import ru.privitro.wrs.goodsordering.domain.model.remote.Supplier
import ru.privitro.wrs.goodsordering.domain.model.ui.GoodsUI
import ru.privitro.wrs.goodsordering.ui.common.BaseFragment
import ru.privitro.wrs.goodsordering.ui.common.MessageDialogFragment
import ru.privitro.wrs.goodsordering.ui.goodList.GoodsAdapter
import ru.privitro.wrs.goodsordering.util.getMessageUI
import ru.privitro.wrs.goodsordering.util.setOnEditorActionSearchListener

class OrderFragment : BaseFragment(R.layout.fragment_gord_order) {

    private val binding: FragmentGordOrderBinding by viewBinding(FragmentGordOrderBinding::bind)

    /**
     * The view model is created on first access, and only then are sap and supplier read from the
     * arguments. Both getters throw when the fragment was not built through newInstance.
     */
    private val viewModel: OrderViewModel by viewModel { parametersOf(sap, supplier.template) }

    /**
     * The adapter belongs to the fragment instance, not to the view, so it survives view
     * recreation. Count changes and deletions go straight to the view model, which then
     * republishes the list.
     */
    private val adapter = GoodsAdapter(
        true,
        object : GoodsAdapter.OnItemCountChangeListener {
            override fun onChangeItemCount(item: GoodsUI, count: Int) {
                viewModel.changeItemCount(item, count)
            }
            override fun onDeleteItem(item: GoodsUI) {
                viewModel.deleteItem(item)
            }
        })

    override val toolbarTitle: String
        get() = getString(R.string.goods_ord_basket)

    /**
     * The value is read from the arguments on every access and is never cached.
     */
    private val sap: String
        get() = arguments?.getString(KEY_SAP) ?: throw IllegalArgumentException(
            "Use newInstance() fun!"
        )

    private val supplier: Supplier
        get() {
            // API 33 and above use the typed lookup. Older versions use the untyped one with a
            // safe cast, so a value of another type becomes null and triggers the exception below.
            val supplier = if (Build.VERSION.SDK_INT >= 33) {
                arguments?.getParcelable(KEY_SUPPLIER, Supplier::class.java)
            } else {
                arguments?.getParcelable<Parcelable>(KEY_SUPPLIER) as? Supplier
            }
            return supplier ?: throw IllegalArgumentException(
                "Use newInstance() fun!"
            )
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 'перезагрузить'
        binding.btnRepeat.setOnClickListener {
            viewModel.retry()
        }
        // обновляет результаты списка по мере ввода
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit sends the whole current text, and a null Editable becomes an empty
                // query.
                viewModel.setQuery(s?.toString() ?: "")
            }
        })
        // по клику на кнопку 'поиск' на клаве
        binding.etSearch.setOnEditorActionSearchListener {
            // The keyboard search action resends the current text, which is usually the same query
            // the watcher already sent.
            viewModel.setQuery(binding.etSearch.text?.toString() ?: "")
        }
        // по клику на кнопку 'создать'
        binding.btnCreateOrder.setOnClickListener {
            viewModel.createOrder()
        }
        // список результатов
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Loading shows only the progress bar, Error shows the retry button and message, and
        // Success shows the search field and list. On Success the message appears only when the
        // list is empty.
        viewModel.filteredListLiveData.observe(viewLifecycleOwner) { result ->
            with(binding) {
                pbLoadingList.isVisible = result is Result.Loading
                btnRepeat.isVisible = result is Result.Error
                ilSearch.isVisible = result is Result.Success
                recyclerView.isVisible = result is Result.Success

                when (result) {
                    is Result.Loading -> {
                        tvMessage.isVisible = false
                    }
                    is Result.Success -> {
                        tvMessage.isVisible = result.data.isEmpty()
                        if (result.data.isEmpty())
                            tvMessage.setText(R.string.goods_ord_empty_list)
                        // The list is submitted even when empty so that stale rows are cleared.
                        adapter.submitList(result.data)
                    }
                    is Result.Error -> {
                        tvMessage.isVisible = true
                        tvMessage.text = result.exception.getMessageUI(requireContext())
                    }
                }
            }
        }
        // показать сообщение о результатах формирования заказа
        viewModel.showMessageEvent.observe(viewLifecycleOwner, EventObserver { createOrderMessage ->
            val (isSuccess, message) = when (createOrderMessage) {
                is OrderViewModel.CreateOrderMessage.Success ->
                    true to createOrderMessage.message
                is OrderViewModel.CreateOrderMessage.Error ->
                    false to createOrderMessage.exception.getMessageUI(requireContext())
            }
            // The listener is registered on each event before the dialog is shown, so the dialog's
            // result reaches it. Registering again under the same key replaces the earlier
            // listener. Only BUTTON_POSITIVE under "keyMessage" navigates back, and any other
            // button just closes the dialog.
            setFragmentResultListener(SHOW_MESSAGE_REQUEST_CODE) { requestKey, bundle ->
                if (bundle.getInt("keyMessage") == DialogInterface.BUTTON_POSITIVE) {
                    router.goBackFromOrderFragment {
                        // показать диалог в ручным добавлением оценки
                        (requireActivity() as OpenReviewListener).openReviewDialog()
                    }
                }
            }
            MessageDialogFragment
                .newInstance(message, isSuccess, SHOW_MESSAGE_REQUEST_CODE)
                .show(parentFragmentManager, MessageDialogFragment.TAG)
        })
        // обработка получения сообщения отправки заказа
        viewModel.createOrderLiveData.observe(viewLifecycleOwner) { state ->
            with(binding) {
                // While the order is being sent, the list and search field are hidden. Any state
                // other than SUCCESS or ERROR keeps them hidden.
                pbLoadingList.isVisible = state is NetworkState.LOADING
                ilSearch.isVisible = state is NetworkState.SUCCESS || state is NetworkState.ERROR
                recyclerView.isVisible = state is NetworkState.SUCCESS || state is NetworkState.ERROR
                if (state is NetworkState.ERROR)
                    // Clearing the text fires the text watcher with an empty query, so after a
                    // failed order the full list is shown again.
                    etSearch.text = null
            }
        }
        // видимость кнопки 'создать'
        viewModel.createButtonVisibilityLiveData.observe(viewLifecycleOwner) { isVisible ->
            binding.btnCreateOrder.isVisible = isVisible
        }
    }

    /**
     * The keys are private, so newInstance is the only way to supply the arguments that sap and
     * supplier read.
     */
    companion object {
        private const val KEY_SAP = "keySap"
        private const val KEY_SUPPLIER = "keySupplier"
        private const val SHOW_MESSAGE_REQUEST_CODE = "SHOW_MESSAGE_REQUEST_CODE"
        val TAG: String = OrderFragment::class.java.simpleName

        /**
         * Фабричный метод по созданию фрагмента
         *
         * @param sap идентификационный номер
         * @param supplier данные о поставщике
         * @return фрагмент со списком товаров
         */
        fun newInstance(
            sap: String,
            supplier: Supplier
        ): OrderFragment {
            // Supplier goes into the Bundle as a Parcelable, and it is read back by the supplier
            // getter above.
            return OrderFragment().apply {
                arguments = bundleOf(
                    KEY_SAP to sap,
                    KEY_SUPPLIER to supplier
                )
            }
        }
    }
}
