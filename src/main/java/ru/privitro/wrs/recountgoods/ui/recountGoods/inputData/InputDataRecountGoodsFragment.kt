/*
 * Shows one good during a recount, where the user enters counted quantities for the hall and the
 * stock, sees the balance from SAP and can expand a barcode list. The navigation arguments build
 * the view model, whose LiveData streams drive every part of the layout. Edits to either field ask
 * the view model for a new total, and the OK button hands both values to saveGood. A load error
 * closes the screen through a dialog, and a return event pops the back stack.
 */
package ru.privitro.wrs.recountgoods.ui.recountGoods.inputData

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.afollestad.materialdialogs.MaterialDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.recountgoods.R
import ru.privitro.wrs.recountgoods.databinding.RgFragmentInputDataRecountGoodsBinding
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.recountgoods.domain.model.isError
import ru.privitro.wrs.recountgoods.domain.model.isLoading
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.recountgoods.utils.getMessageUI
import ru.privitro.wrs.recountgoods.utils.getValueInt
import ru.privitro.wrs.recountgoods.utils.setActionBarSubtitle
import ru.privitro.wrs.recountgoods.utils.exception.GoodNotFoundException

class InputDataRecountGoodsFragment : Fragment(R.layout.rg_fragment_input_data_recount_goods) {

    private val binding by viewBinding(RgFragmentInputDataRecountGoodsBinding::bind)

    private val args: InputDataRecountGoodsFragmentArgs by navArgs()

    /**
     * Koin gets sap, responseId and localCode from the navigation arguments, so the view model is
     * bound to one good of one recount response.
     */
    private val viewModel: InputDataRecountGoodsViewModel by viewModel {
        parametersOf(args.sap, args.responseId, args.localCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A closed task makes both inputs read-only, but saveGood still receives isClosedTask, so
        // the view model decides what saving means then.
        binding.layoutInputBalance.etInHall.isEnabled = !args.isClosedTask
        binding.layoutInputBalance.etInStock.isEnabled = !args.isClosedTask

        binding.layoutInputBalance.tvTitleInputBalance.setOnClickListener {
            binding.layoutInputBalance.groupInputData.isVisible = !binding.layoutInputBalance.groupInputData.isVisible
            changeRightArrow(binding.layoutInputBalance.tvTitleInputBalance, binding.layoutInputBalance.groupInputData.isVisible)
        }
        binding.layoutBalanceSap.tvTitleBalanceSap.setOnClickListener {
            binding.layoutBalanceSap.groupBalanceSap.isVisible = !binding.layoutBalanceSap.groupBalanceSap.isVisible
            changeRightArrow(binding.layoutBalanceSap.tvTitleBalanceSap, binding.layoutBalanceSap.groupBalanceSap.isVisible)
        }
        binding.layoutBarcodes.tvTitleBarcode.setOnClickListener {
            // The barcode header toggles. When the list, the empty message and the spinner are all
            // hidden, the section counts as collapsed and barcodes are requested. Otherwise all
            // three are hidden and the arrow turns down. Each expand loads the barcodes again.
            if (!binding.layoutBarcodes.lvBarcode.isVisible && !binding.layoutBarcodes.tvEmptyMessage.isVisible && !binding.layoutBarcodes.loadingBarcodes.isVisible) {
                viewModel.loadBarcodes()
            } else {
                changeRightArrow(binding.layoutBarcodes.tvTitleBarcode, isVisible = false)
                binding.layoutBarcodes.lvBarcode.isVisible = false
                binding.layoutBarcodes.tvEmptyMessage.isVisible = false
                binding.layoutBarcodes.loadingBarcodes.isVisible = false
            }
        }

        // Both watchers pass both fields, so the total always reflects the current pair, whichever
        // field changed. The setText calls in the Success branch also fire these watchers, so
        // loading a good recalculates the total too.
        binding.layoutInputBalance.etInHall.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                viewModel.updateTotal(
                    binding.layoutInputBalance.etInHall.getValueInt(),
                    binding.layoutInputBalance.etInStock.getValueInt()
                )
            }
        })

        binding.layoutInputBalance.etInStock.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                viewModel.updateTotal(
                    binding.layoutInputBalance.etInHall.getValueInt(),
                    binding.layoutInputBalance.etInStock.getValueInt()
                )
            }
        })

        binding.btnOk.setOnClickListener {
            viewModel.saveGood(
                binding.layoutInputBalance.etInHall.getValueInt(),
                binding.layoutInputBalance.etInStock.getValueInt(),
                args.isClosedTask
            )
        }

        viewModel.goodWithShopLeftover.observe(viewLifecycleOwner) {
            // The overlay stays up on error as well as while loading, so the screen behind the
            // dialog cannot be used.
            binding.loading.root.isVisible = it.isLoading() || it.isError()
            when(it) {
                is Result.Success -> {
                    setActionBarSubtitle("${it.data?.localCodeWithoutZeros} ${it.data?.name}")
                    binding.layoutBalanceSap.tvBalanceInShop.text = it.data?.leftover.toString()
                    binding.layoutBalanceSap.tvQuantity.text = it.data?.quantity.toString()
                    // A missing count becomes an empty field rather than text, so the user starts
                    // from blank input.
                    binding.layoutInputBalance.etInHall.setText(it.data?.inShop?.toString() ?: "")
                    binding.layoutInputBalance.etInStock.setText(it.data?.inStock?.toString() ?: "")
                }
                is Result.Error -> {
                    // A good-not-found failure gets its own message; every other exception goes
                    // through getMessageUI.
                    val errorMessage = if (it.exception is GoodNotFoundException) {
                        getString(R.string.recount_good_not_found_description)
                    } else {
                        it.exception.getMessageUI(requireContext())
                    }
                    // The dialog cannot be cancelled, so its OK button, which runs a back press,
                    // is the only way out of a failed load.
                    MaterialDialog.Builder(requireContext())
                        .cancelable(false)
                        .content(errorMessage)
                        .positiveText(R.string.recount_word_ok)
                        .onPositive { dialog, _ ->
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                            dialog.dismiss()
                        }
                        .show()
                }
                else -> Unit
            }
        }

        viewModel.barcodeList.observe(viewLifecycleOwner) {
            // The arrow turns up on every emission, including the loading one, so the section
            // looks expanded while the spinner shows.
            changeRightArrow(binding.layoutBarcodes.tvTitleBarcode, isVisible = true)
            binding.layoutBarcodes.loadingBarcodes.isVisible = it.isLoading()
            if (it is Result.Success) {
                // Null data gives an empty adapter, so the list is still shown, with no rows.
                val adapter = ArrayAdapter(requireContext(), R.layout.rg_item_barcode, it.data ?: emptyList<String>())
                binding.layoutBarcodes.lvBarcode.isVisible = true
                binding.layoutBarcodes.lvBarcode.adapter = adapter
            } else if (it is Result.Error) {
                // On error the empty message replaces the list, which keeps the section counting
                // as expanded for the next header tap.
                binding.layoutBarcodes.lvBarcode.isVisible = false
                binding.layoutBarcodes.tvEmptyMessage.isVisible = true
                Toast.makeText(requireContext(), it.exception.getMessageUI(requireContext()), Toast.LENGTH_LONG).show()
            }
        }

        viewModel.saveGood.observe(viewLifecycleOwner) {
            binding.loading.root.isVisible = it.isLoading()
            if (it is Result.Error) {
                // A failed save shows a generic message whatever the exception is; the overlay
                // hides again because the state is no longer loading.
                Toast.makeText(requireContext(), R.string.recount_unknown_error, Toast.LENGTH_LONG).show()
            }
        }

        viewModel.updateTotal.observe(viewLifecycleOwner) {
            val inShop = binding.layoutInputBalance.etInHall.getValueInt()
            val inStock = binding.layoutInputBalance.etInStock.getValueInt()
            // The view model total is shown only if at least one field holds a number. For
            // example, with both fields empty the label reads "-" even when the view model reports
            // 0.
            binding.layoutInputBalance.tvTotal.text = if (it != null && (inShop != null || inStock != null)) {
                it.toString()
            } else "-"
        }

        viewModel.updateGoodLeftoverEvent.observe(viewLifecycleOwner, EventObserver {
            // A false event means the shop leftover was not refreshed; a true event shows nothing.
            if (!it) {
                Toast.makeText(requireContext(), R.string.recount_leftover_not_updated, Toast.LENGTH_LONG).show()
            }
        })

        viewModel.returnToRecountGoodsEvent.observe(viewLifecycleOwner, EventObserver {
            // The view model signals that the recount list should come back, which happens after
            // its own save handling.
            findNavController().popBackStack()
        })
    }

    /**
     * Up arrow for an expanded section, down arrow for a collapsed one.
     */
    @DrawableRes
    private fun getArrowByVisible(isVisible: Boolean): Int {
        return if (isVisible) {
            R.drawable.rg_ic_baseline_keyboard_arrow_up_24
        } else {
            R.drawable.rg_ic_baseline_keyboard_arrow_down_24
        }
    }

    private fun changeRightArrow(view: TextView, isVisible: Boolean) {
        // Only the right-hand drawable is set; the zeros clear the left, top and bottom drawables.
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, getArrowByVisible(isVisible), 0)
    }
}
