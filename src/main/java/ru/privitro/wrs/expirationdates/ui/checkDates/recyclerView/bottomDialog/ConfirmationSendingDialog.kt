/*
 * Bottom sheet that shows the unsold and sold goods counts and asks the user to confirm finishing.
 * The counts arrive as a serialized GoodsCount in the fragment arguments, and the same object is
 * passed to the view model through Koin parameters. A finish press goes to the view model, whose
 * event is observed here. The event's flag is handed to the callback given at construction, and
 * then the sheet closes.
 */
package ru.privitro.wrs.expirationdates.ui.checkDates.recyclerView.bottomDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.expirationdates.R
import ru.privitro.wrs.expirationdates.databinding.FragmentConfirmationSendingDialogBinding
import ru.privitro.wrs.expirationdates.domain.models.GoodsCount

class ConfirmationSendingDialog(
    val onConfirmationClicked: (isConfirmed: Boolean) -> Unit = {}
) : BottomSheetDialogFragment() {

    companion object {
        private const val GOODS_COUNT = "GOODS_COUNT"

        /**
         * Use this rather than the bare constructor, because only this path stores the counts in
         * the arguments.
         */
        fun newInstance(goodsCount: GoodsCount, onConfirmationClicked: (isConfirmed: Boolean) -> Unit) = ConfirmationSendingDialog(onConfirmationClicked).apply {
            val bundle = Bundle()
            bundle.putSerializable(GOODS_COUNT, goodsCount)
            arguments = bundle
        }
    }

    private val binding by viewBinding { FragmentConfirmationSendingDialogBinding.bind(it) }

    private val goodsCount: GoodsCount by lazy {
        // Read lazily, after the arguments are attached. A missing or wrong-typed value falls back
        // to zero unsold and zero sold goods, so finishing would then report true.
        arguments?.getSerializable(GOODS_COUNT) as? GoodsCount ?: GoodsCount(0, 0, null, "")
    }

    // goodsCount is resolved when the view model is first accessed, which happens in
    // onViewCreated.
    private val viewModel: ConfirmationSendingViewModel by viewModel() { parametersOf(goodsCount) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_confirmation_sending_dialog, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied in onCreate so it takes effect before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.SoldBottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.countUnsold.text = viewModel.singToPlural(goodsCount.unsoldCount)
        binding.countSold.text = viewModel.singToPlural(goodsCount.soldCount)

        binding.btnChange.setOnClickListener { dismiss() }
        binding.btnFinish.setOnClickListener { viewModel.clickConfirm() }

        // The observer is bound to the view lifecycle, so it is dropped when the view is
        // destroyed. The callback runs before dismiss, with true only when nothing is left unsold.
        viewModel.openWritingOffGoods.observe(
            viewLifecycleOwner,
            EventObserver { isConfirmed ->
                onConfirmationClicked(isConfirmed)
                dismiss()
            }
        )
    }
}
