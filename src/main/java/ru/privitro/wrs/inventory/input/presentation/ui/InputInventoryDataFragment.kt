/*
 * Shows the inventory-entry screen for one good and passes everything the user does to
 * InputInventoryDataViewModel as user-input objects. The screen shows the good's name, its SAP
 * leftover and box multiplicity, its barcodes, and two count fields (in hall and on the landing
 * stage). Output comes back on two streams: one-shot events (progress, navigation, toasts,
 * dialogs) and a screen state that drives the total, the barcode block and the good's data. Both
 * streams are collected only while the view is STARTED, so the binding is always non-null when
 * they touch it. The binding exists only from onCreateView until onDestroyView.
 */
package ru.privitro.wrs.inventory.input.presentation.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.ui.LoadState
import ru.privitro.wrs.core.ui.isError
import ru.privitro.wrs.core.ui.isLoading
import ru.privitro.wrs.core.util.navigateSafe
import ru.privitro.wrs.core.util.setOnSingleClickListener
import ru.privitro.wrs.core.util.toStringWithLocale
import ru.privitro.wrs.inventory.R
import ru.privitro.wrs.inventory.databinding.IpInputDataFragmentBinding
import ru.privitro.wrs.inventory.domain.model.InputDataInventoryScreenEvent.ErrorSaveGoodsEvent
import ru.privitro.wrs.inventory.domain.model.InputDataInventoryScreenEvent.GoodsEmptyEvent
import ru.privitro.wrs.inventory.domain.model.InputDataInventoryScreenEvent.LoadingEvent
import ru.privitro.wrs.inventory.domain.model.InputDataInventoryScreenEvent.OpenBarcodeScannerFragment
import ru.privitro.wrs.inventory.domain.model.InputDataInventoryScreenEvent.ReturnToBarCodeEvent
import ru.privitro.wrs.inventory.domain.model.InputDataInventoryScreenEvent.ReturnToListEvent
import ru.privitro.wrs.inventory.domain.model.InputDataInventoryScreenEvent.UpdateGoodLeftoverEvent
import ru.privitro.wrs.inventory.domain.model.InputDataInventoryUserInput.ClickedOkWarningGoodsEmpty
import ru.privitro.wrs.inventory.domain.model.InputDataInventoryUserInput.LoadBarcodes
import ru.privitro.wrs.inventory.domain.model.InputDataInventoryUserInput.SaveGood
import ru.privitro.wrs.inventory.domain.model.InputDataInventoryUserInput.UpdateTotal
import ru.privitro.wrs.inventory.domain.model.ui.InputDataInventoryScreenState
import ru.privitro.wrs.inventory.input.presentation.params.InputInventoryDataParams
import ru.privitro.wrs.inventory.input.presentation.viewmodel.InputInventoryDataViewModel
import ru.privitro.wrs.inventory.utils.exception.GoodNotFoundException
import ru.privitro.wrs.inventory.utils.getMessageUI
import ru.privitro.wrs.inventory.utils.getValueInt

class InputInventoryDataFragment : Fragment() {

    /**
     * Backing field for the view binding. It is non-null only between onCreateView and
     * onDestroyView.
     */
    private var _binding: IpInputDataFragmentBinding? = null

    /**
     * Throws a NullPointerException if used outside the view lifecycle. Every caller here runs
     * from onViewCreated, from listeners, or from collectors bound to viewLifecycleOwner.
     */
    private val binding get() = _binding!!

    /**
     * Navigation arguments for this destination. They are read lazily from the fragment's
     * arguments bundle.
     */
    private val args: InputInventoryDataFragmentArgs by navArgs()

    /**
     * Koin builds the view model with parameters taken from the navigation arguments. The lambda
     * runs only on first access of viewModel, which happens in onViewCreated, so the arguments are
     * available by then.
     */
    private val viewModel: InputInventoryDataViewModel by viewModel {
        parametersOf(
            InputInventoryDataParams(
                args.localCode,
                args.boxCode,
                args.sap,
                args.responseId,
                args.isClosedTask,
                args.action,
                args.switchingFromList
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = IpInputDataFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The count fields can be edited only when isClosedTask compares equal to false, so a
        // closed task shows read-only values.
        binding.ipInputDataBalanceLayout.ipDataInputBalanceInShop.isEnabled =
            args.isClosedTask == false
        binding.ipInputDataBalanceLayout.ipDataInputBalanceOnLandingStage.isEnabled =
            args.isClosedTask == false

        // Обработчик открытия/скрытия блока остатков
        binding.ipInputDataBalanceLayout.ipInputDataBalanceTitle.setOnSingleClickListener {
            binding.ipInputDataBalanceLayout.apply {
                ipInputDataBalanceViewGroup.apply {
                    // Inside this apply, isVisible is the view group's own visibility, so each tap
                    // flips it between GONE and VISIBLE. The arrow is set afterwards, so it reads
                    // the new visibility.
                    visibility = if (isVisible) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
                toggleArrow(
                    ipInputDataBalanceTitle,
                    ipInputDataBalanceViewGroup.isVisible
                )
            }
        }

        // Обработчик открытия/скрытия блока SAP
        binding.ipInputDataSapLayout.ipInputDataSapTitle.setOnSingleClickListener {
            binding.ipInputDataSapLayout.apply {
                ipInputDataSapViewGroup.apply {
                    visibility = if (isVisible) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
                toggleArrow(
                    ipInputDataSapTitle,
                    ipInputDataSapViewGroup.isVisible
                )
            }
        }

        // Обработчик открытия/скрытия блока баркодов
        binding.ipInputDataBarcodesLayout.apply {
            ipInputDataBarcodeTitle.setOnSingleClickListener {
                // The barcode section counts as open if any of its three views (text, empty label,
                // progress) is visible. A tap then collapses it by hiding all three. Otherwise the
                // tap asks the view model to load barcodes, and the state collector shows the
                // result.
                if (ipInputDataBarcode.isVisible || ipInputDataBarcodeEmpty.isVisible || ipInputDataBarcodeProgress.isVisible) {
                    toggleArrow(
                        ipInputDataBarcodeTitle,
                        false
                    )
                    ipInputDataBarcode.isVisible = false
                    ipInputDataBarcodeEmpty.isVisible = false
                    ipInputDataBarcodeProgress.isVisible = false
                } else {
                    viewModel.processUserInput(LoadBarcodes)
                }
            }
        }

        // On every edit of either count field, both current values go to the view model, which
        // recalculates the total. The same happens when setText fills the fields from loaded data.
        binding.ipInputDataBalanceLayout.ipDataInputBalanceInShop.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Both values are read from the views on each change rather than from s, so
            // UpdateTotal always carries the current pair, for example hall 5 and stock empty.
            override fun afterTextChanged(s: Editable?) {
                viewModel.processUserInput(
                    UpdateTotal(
                        etInHall = binding.ipInputDataBalanceLayout.ipDataInputBalanceInShop.getValueInt(),
                        etInStock = binding.ipInputDataBalanceLayout.ipDataInputBalanceOnLandingStage.getValueInt()
                    )
                )
            }
        })

        // Mirrors the hall-field watcher, so an edit in either field produces the same
        // UpdateTotal.
        binding.ipInputDataBalanceLayout.ipDataInputBalanceOnLandingStage.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    viewModel.processUserInput(
                        UpdateTotal(
                            etInHall = binding.ipInputDataBalanceLayout.ipDataInputBalanceInShop.getValueInt(),
                            etInStock = binding.ipInputDataBalanceLayout.ipDataInputBalanceOnLandingStage.getValueInt()
                        )
                    )
                }
            })

        // Обработчик кнопки ОК (переход к списку товаров или возврат в поиск штрих-кода)
        binding.ipInputDataSave.setOnSingleClickListener {
            // isClickToList is always false from this button. The box code is sent as null
            // when the field has no text.
            viewModel.processUserInput(
                SaveGood(
                    boxCode = binding.ipInputDataBoxCode.text?.toString(),
                    etInHall = binding.ipInputDataBalanceLayout.ipDataInputBalanceInShop.getValueInt(),
                    etInStock = binding.ipInputDataBalanceLayout.ipDataInputBalanceOnLandingStage.getValueInt(),
                    isClosedTask = args.isClosedTask,
                    isClickToList = false
                )
            )
        }

        // repeatOnLifecycle cancels this collection on STOP and restarts it on START. Events are
        // therefore handled only while the view, and so the binding, is alive.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        // Ожидание сохранения данных
                        is LoadingEvent -> {
                            // The progress overlay stays visible until OpenBarcodeScannerFragment,
                            // ReturnToListEvent or ErrorSaveGoodsEvent hides it.
                            // ReturnToBarCodeEvent leaves the screen without hiding it.
                            binding.ipInputDataProgress.isVisible = true
                        }
                        // При успешном сохранении переходим обратно к поиску штрих-кода
                        is ReturnToBarCodeEvent -> {
                            // Goes back to the previous destination in the back stack.
                            findNavController().popBackStack()
                        }
                        is OpenBarcodeScannerFragment -> {
                            binding.ipInputDataProgress.isVisible = false
                            // The navigation goes through navigateSafe with the fragment's
                            // lifecycle. The shop, response, closed-task and SAP arguments are
                            // forwarded to the scanner screen.
                            findNavController().navigateSafe(
                                lifecycle = lifecycle,
                                direction = InputInventoryDataFragmentDirections
                                    .actionInputDataRecountGoodsToBarcodeScannerFragment(
                                        args.shopId,
                                        args.responseId,
                                        args.isClosedTask,
                                        args.sap
                                    )
                            )
                        }
                        // Показываем сообщение, если остаток не обновлён
                        is UpdateGoodLeftoverEvent -> {
                            // The toast appears only when the leftover was not updated. A
                            // successful update shows nothing.
                            if (!event.updated) {
                                Toast.makeText(
                                    requireContext(), R.string.ip_leftover_not_updated,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }

                        is ReturnToListEvent -> {
                            // The progress is hidden before leaving the screen.
                            binding.ipInputDataProgress.isVisible = false
                            // Возвращение с параметром для пересчёта позиции в списке
                            setFragmentResult(
                                RETURN_TO_LIST_REQUEST_KEY,
                                bundleOf(RETURN_TO_LIST_REQUEST_RESULT to true)
                            )
                            findNavController().popBackStack()
                        }

                        is GoodsEmptyEvent ->
                            AlertDialog.Builder(requireContext()).apply {
                                setMessage(R.string.ip_goods_empty)
                                setNegativeButton(R.string.ip_add_quantity) { dialog, _ ->
                                    dialog.dismiss()
                                }
                                setPositiveButton(R.string.ip_word_ok) { dialog, _ ->
                                    viewModel.processUserInput(
                                        ClickedOkWarningGoodsEmpty(
                                            isClickToList = event.isClickToList
                                        )
                                    )
                                    dialog.dismiss()
                                }
                                setCancelable(false)
                            }.show()

                        is ErrorSaveGoodsEvent -> {
                            binding.ipInputDataProgress.isVisible = false
                            Toast.makeText(
                                requireContext(), R.string.ip_network_error_msg,
                                Toast.LENGTH_LONG
                            ).show()
                        }

                    }
                }
            }
        }

        // The last-rendered values live outside repeatOnLifecycle, so they survive a STOP/START
        // restart. When collection resumes and the current state is delivered again, the
        // comparisons below keep toasts and dialogs from reappearing and keep the box code field
        // from being overwritten.
        viewLifecycleOwner.lifecycleScope.launch {
            var shownBarcodeList: Any? = null
            var shownGoodWithShopLeftover: Any? = null
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.resultState.collect { state ->
                    with(binding) {
                        // The total is shown only if the state has one and at least one field
                        // holds a value. For example, with both fields empty the text is blank
                        // even if updateTotal is 0.
                        ipInputDataBalanceLayout.ipDataInputBalanceTotal.text =
                            if (state.updateTotal != null && (ipInputDataBalanceLayout.ipDataInputBalanceInShop.getValueInt() != null || ipInputDataBalanceLayout.ipDataInputBalanceOnLandingStage.getValueInt() != null)) {
                                state.updateTotal.toString()
                            } else {
                                ""
                            }
                    }


                    // Save-button text, saved amounts and box-code availability are reapplied on
                    // every state emission.
                    configureUi(state = state)

                    // отображаем ProgressBar у списка баркодов
                    binding.ipInputDataBarcodesLayout.ipInputDataBarcodeProgress.isVisible =
                        state.barcodeList.isLoading()

                    // показываем загруженные баркоды или ошибку загрузки
                    val barcodeChanged = state.barcodeList != shownBarcodeList
                    // Equality with the previously rendered value decides whether the success or
                    // error branch runs again.
                    shownBarcodeList = state.barcodeList
                    when (val barcode = state.barcodeList) {
                        is LoadState.Success -> if (barcodeChanged) {
                            binding.ipInputDataBarcodesLayout.ipInputDataBarcode.apply {
                                // An empty string hides the barcode text and points the arrow
                                // down. For example, data "" gives an invisible view and a down
                                // arrow, while non-empty data gives a visible view and an up
                                // arrow.
                                isVisible = barcode.data.isNotEmpty()
                                text = barcode.data
                            }

                            toggleArrow(
                                binding.ipInputDataBarcodesLayout.ipInputDataBarcodeTitle,
                                barcode.data.isNotEmpty()
                            )
                        }

                        is LoadState.ErrorThrowable -> if (barcodeChanged) {
                            // On a load error the empty label replaces the barcode text, and the
                            // exception's UI message is shown once per distinct error state.
                            binding.ipInputDataBarcodesLayout.ipInputDataBarcode.isVisible =
                                false
                            binding.ipInputDataBarcodesLayout.ipInputDataBarcodeEmpty.isVisible =
                                true
                            Toast.makeText(
                                requireContext(), barcode.exception.getMessageUI(
                                    requireContext()
                                ), Toast.LENGTH_LONG
                            ).show()
                        }

                        else -> {}
                    }

                    // The main overlay covers the screen while the good is loading and also when
                    // its load has failed.
                    binding.ipInputDataProgress.isVisible =
                        state.goodWithShopLeftover.isLoading() || state.goodWithShopLeftover.isError()

                    // Stops here when the state does not carry a good. The total, configuration
                    // and barcode updates above have already been applied.
                    if (!state.isGoodWithShopLeftover) return@collect

                    // Same change-tracking pattern as the barcode list, used to run one-time
                    // actions for each new good result.
                    val goodChanged = state.goodWithShopLeftover != shownGoodWithShopLeftover
                    shownGoodWithShopLeftover = state.goodWithShopLeftover
                    when (val result = state.goodWithShopLeftover) {
                        is LoadState.Success -> {
                            // The subtitle comes from the state's UI configuration and is reset on
                            // every successful emission.
                            val activity = requireActivity() as AppCompatActivity
                            activity.supportActionBar?.subtitle = getString(state.uiConfig.subtitle)

                            binding.ipInputDataProductInfo.text = getString(
                                R.string.ip_product_info,
                                result.data.localCodeWithoutZeros,
                                result.data.name
                            )
                            // The box code is written only when the good result itself changes.
                            // Later emissions, such as total updates, therefore do not overwrite
                            // what the user typed in the field.
                            if (goodChanged) binding.ipInputDataBoxCode.setText(result.data.boxCode.toString())
                            binding.ipInputDataSapLayout.ipInputDataSapInShop.text =
                                result.data.leftover.toStringWithLocale()
                            binding.ipInputDataSapLayout.ipInputDataSapBoxMultiplicity.text =
                                result.data.quantity.toLong().toStringWithLocale()

                            // The count fields are filled only when the configuration asks for it.
                            // A null inShop or inStock gives an empty field, and each setText
                            // fires the watchers above, which send UpdateTotal.
                            if (state.uiConfig.needToSetDataToEditText) {
                                binding.apply {
                                    ipInputDataBalanceLayout.ipDataInputBalanceInShop.setText(
                                        result.data.inShop?.let { inShop ->
                                            inShop.toLong().toStringWithLocale()
                                        } ?: ""
                                    )
                                    ipInputDataBalanceLayout.ipDataInputBalanceOnLandingStage.setText(
                                        result.data.inStock?.let { inStock ->
                                            inStock.toLong().toStringWithLocale()
                                        } ?: ""
                                    )
                                }
                            }
                        }

                        is LoadState.ErrorThrowable -> if (goodChanged) {
                            // The error dialog is built only for a new error state.
                            // GoodNotFoundException gets a dedicated description, and any other
                            // exception uses its UI message.
                            AlertDialog.Builder(requireContext())
                                .setMessage(
                                    when (result.exception) {
                                        is GoodNotFoundException -> {
                                            getString(R.string.ip_good_not_found_description)
                                        }

                                        else -> {
                                            result.exception.getMessageUI(requireContext())
                                        }
                                    }
                                )
                                .setPositiveButton(R.string.ip_word_ok) { dialog, _ ->
                                    if (isAdded) {
                                        requireActivity().onBackPressedDispatcher.onBackPressed()
                                        dialog.dismiss()
                                    }
                                }
                                .setCancelable(false)
                                .show()
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * Конфигурация отображения фрагмента в зависимости от контекста поиска.
     *
     * Применяет специфические настройки для режима списка товаров или поиска по штрихкоду:
     * - Текст кнопки сохранения
     * - Информацию об уже сохранённых данных
     * - Доступность поля ввода кода коробки
     *
     * @param state Текущее состояние UI фрагмента, содержащее информацию о контексте поиска и сохранённых данных
     */
    private fun configureUi(state: InputDataInventoryScreenState) {
        // The save-button label is a string resource chosen by the state's UI configuration.
        binding.ipInputDataSave.text = getString(state.uiConfig.saveTextResId)

        binding.ipInputDataBalanceLayout.apply {
            // информация уже сохраненных данных
            ipInputDataBalanceSavedInShop.text = getString(
                R.string.ip_currently_saved_in_shop,
                state.currentlySavedInShop.toLong().toStringWithLocale()
            )
            ipDataInputBalanceSavedOnLandingStage.text = getString(
                R.string.ip_currently_saved_on_landing_stage,
                state.currentlySavedOnLandingStage.toLong().toStringWithLocale()
            )
        }

        // заблокировать поле ввода кода коробки если не из списка товаров
        binding.ipInputDataBoxCode.isEnabled = state.uiConfig.boxCodeEnabled
        // When the box code field is disabled, its label switches to the box-number text. Nothing
        // here restores the label when the field is enabled.
        if (!state.uiConfig.boxCodeEnabled) {
            binding.ipInputDataBoxCodeLabel.text = getString(R.string.ip_box_number)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is cleared to drop the reference to
        // the destroyed view hierarchy.
        _binding = null
    }

    // показывает или скрывает стрелку в зависимости от видимости view
    // isVisible = true, стрелка вверх
    // isVisible = false, стрелка вниз
    private fun toggleArrow(
        view: TextView,
        isVisible: Boolean
    ) {
        // Only the end-side drawable is set, and the start, top and bottom drawables are cleared
        // (0). The drawable is drawn at its intrinsic size.
        view.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            view.getArrowByVisible(isVisible),
            0
        )
    }

    /**
     * Returns the up arrow for an expanded block and the down arrow for a collapsed one.
     */
    @DrawableRes
    private fun View.getArrowByVisible(isVisible: Boolean) =
        if (isVisible) R.drawable.ip_vector_arrow_up else R.drawable.ip_vector_arrow_down

    /**
     * Key and bundle entry for the Fragment Result API result sent when returning to the positions
     * list. The receiving screen must listen with the same key string.
     */
    companion object {
        // Код реквестов для библиотеки Fragment Result API, для возврата в список позиций
        // Ключь и результат
        const val RETURN_TO_LIST_REQUEST_KEY = "SCROLL_REQUEST_KEY"
        const val RETURN_TO_LIST_REQUEST_RESULT = "SCROLL_REQUEST_RESULT"
    }
}
