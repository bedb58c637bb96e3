/*
 * Shows a product card by observing the view model's good-info result. It shows a loading overlay
 * while the data loads, fills labelled fields on success, and turns failures into a message dialog
 * through the view model's error event. Fields whose value is null or empty have their whole row
 * hidden instead of showing a blank. A button adds the per-store availability fragment as a child
 * inside the card's layout on demand.
 */
package ru.privitro.goodinfo.ui.cardInfoGood

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.HttpException
import ru.privitro.goodinfo.R
import ru.privitro.goodinfo.databinding.FragmentCardInfoGoodBinding
import ru.privitro.goodinfo.domain.models.Good
import ru.privitro.goodinfo.domain.models.Result
import ru.privitro.goodinfo.ui.availabilityShop.AvailabilityShopFragment
import ru.privitro.goodinfo.ui.base.BaseFragment
import ru.privitro.wrs.core.livedata.EventObserver
import java.net.UnknownHostException
import ru.privitro.wrs.core.util.NUMBER_OF_FIRST_ZEROS_IN_LOCAL_CODE

/**
 * Основной фрагмент - карточка товара с краткой информацией и кнопкой,
 * показывающей информацию по остаткам в разных магазинах.
 */
class CardInfoGoodFragment : BaseFragment(R.layout.fragment_card_info_good) {

    /**
     * Valid only between onCreateView and onDestroyView; the binding getter throws if it is used
     * outside that window.
     */
    private var _binding: FragmentCardInfoGoodBinding? = null
    private val binding get() = _binding!!
    private val viewModel: CardInfoGoodViewModel by viewModel()

    override fun getToolbar(): Toolbar = binding.toolbar.materialToolbar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCardInfoGoodBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hiding the button after the transaction stops a second AvailabilityShopFragment from
        // being added to the same container while this view lives.
        binding.btnAvailability.setOnClickListener {
            childFragmentManager.beginTransaction()
                .add(R.id.availabilityLayout, AvailabilityShopFragment.newInstance())
                .commit()
            it.isVisible = false
        }

        viewModel.goodInfo.observe(viewLifecycleOwner) { result ->
            result?.let {
                when (result) {
                    is Result.Loading -> {
                        binding.loading.root.isVisible = true
                    }
                    is Result.Error -> {
                        // Errors map to messages by type: an unresolved host gives the network
                        // message, an HTTP status gives the server message, and anything else
                        // gives a generic one. The loading overlay stays visible here until the
                        // dialog is confirmed.
                        when (result.throwable) {
                            is UnknownHostException -> viewModel.showErrorDialog(R.string.goods_info_network_error_msg)
                            is HttpException -> viewModel.showErrorDialog(R.string.goods_info_common_server_error)
                            else -> viewModel.showErrorDialog(R.string.goods_info_occurred_error)
                        }
                    }
                    is Result.Success -> {
                        binding.loading.root.isVisible = false
                        // A Success with null data leaves every field untouched.
                        result.data?.let { fillInfo(it) }
                    }
                }
            }
        }

        viewModel.showErrorEvent.observe(viewLifecycleOwner, EventObserver { msg ->
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(msg)
            // The dialog cannot be cancelled, so OK is the only way out, and it always leaves the
            // screen through navigateUp.
            builder.setPositiveButton(R.string.goods_info_word_ok) { di, _ ->
                binding.loading.root.isVisible = false
                findNavController().navigateUp()
                di.dismiss()
            }
            builder.setCancelable(false)
            builder.show()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held while the fragment instance
        // survives.
        _binding = null
    }

    /**
     * Заполнить поля фрагмента данными о товаре
     */
    private fun fillInfo(good: Good) {
        if (good.name.isNullOrEmpty()) {
            binding.lGoodName.isVisible = false
        } else {
            binding.tvGoodName.text = good.name
        }

        // в длинном коде первые 11 символов не отображаются
        if (good.localCode.length > NUMBER_OF_FIRST_ZEROS_IN_LOCAL_CODE) {
            binding.tvGoodLocalCode.text = good.localCode.substring(NUMBER_OF_FIRST_ZEROS_IN_LOCAL_CODE)
        } else {
            binding.tvGoodLocalCode.text = good.localCode
        }

        if (good.country.isNullOrEmpty()) {
            binding.lCountryOfOrigin.isVisible = false
        } else {
            binding.tvCountryOfOrigin.text = good.country
        }

        // Numeric fields are shown with toString, so no currency or unit formatting is applied; a
        // zero value still shows its row.
        if (good.quantity != null) {
            binding.tvMultiplicityBox.text = good.quantity.toString()
        } else {
            binding.lMultiplicityBox.isVisible = false
        }

        if (good.leftover != null) {
            binding.tvNumberOfGoods.text = good.leftover.toString()
        } else {
            binding.lGoodNumberOfGoods.isVisible = false
        }

        if (good.price != null) {
            binding.tvPrice.text = good.price.toString()
        } else {
            binding.lPrice.isVisible = false
        }

        if (good.cardPrice != null) {
            binding.tvLoyaltyCardPrice.text = good.cardPrice.toString()
        } else {
            binding.lLoyaltyCardPrice.isVisible = false
        }

        if (good.storageConditions.isNullOrEmpty()) {
            binding.lTemperatureCondition.isVisible = false
        } else {
            binding.tvTemperatureCondition.text = good.storageConditions
        }
    }

    companion object {
        fun newInstance() = CardInfoGoodFragment()
    }
}
