/*
 * Lets the user type a code, choose by radio button whether it is a barcode or a local code or
 * name, and hand it to InputCodeViewModel. The fragment then only reacts to the view model's
 * LiveData. The network state swaps the progress bar for the main group. Two navigation events
 * open the goods info or goods search screen, each with the sap from the arguments. Error events
 * show a dialog.
 */
package ru.privitro.wrs.writingoffgoods.ui.inputCode

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.writingoffgoods.R
import ru.privitro.wrs.writingoffgoods.databinding.FragmentWogInputCodeBinding
import ru.privitro.wrs.writingoffgoods.ui.base.BaseFragment
import ru.privitro.wrs.writingoffgoods.utils.argument
import ru.privitro.wrs.writingoffgoods.utils.getMessageUI
import ru.privitro.wrs.writingoffgoods.utils.hideKeyboard

class InputCodeFragment : BaseFragment(R.layout.fragment_wog_input_code) {

    companion object {
        private const val KEY_SAP = "keySap"
        private const val KEY_NAVIGATE_BACK_TO_LIST = "keyNavigateBackToList"

        val TAG: String = InputCodeFragment::class.java.simpleName

        /**
         * The argument delegates below read these two keys, so the fragment must be created here
         * for sap and navigateBackToList to be present.
         */
        fun newInstance(sap: String, navigateBackToList: Boolean): InputCodeFragment = InputCodeFragment().apply {
            arguments = bundleOf(
                    KEY_SAP to sap,
                    KEY_NAVIGATE_BACK_TO_LIST to navigateBackToList
            )
        }
    }

    private val sap: String by argument(KEY_SAP)
    private val navigateBackToList: Boolean by argument(KEY_NAVIGATE_BACK_TO_LIST)

    private val binding: FragmentWogInputCodeBinding by viewBinding(FragmentWogInputCodeBinding::bind)

    private val viewModel: InputCodeViewModel by viewModel()

    override val toolbar: Toolbar
        get() = binding.appBar.materialToolbar

    /**
     * Returning true tells the caller that back was handled by jumping to the writing-off list;
     * otherwise the base class decides.
     */
    override fun navigateBack(): Boolean {
        if (navigateBackToList) {
            router.goBackToWritingOffList()
            return true
        }
        return super.navigateBack()
    }

    override val title: String
        get() = getString(R.string.wog_writing_off_goods)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnGetInformation.setOnClickListener {
            // A null text becomes an empty string, so empty input still reaches the view model,
            // which reports it as an error.
            val inputCode = binding.etInputCode.text?.toString().orEmpty()
            hideKeyboard()
            // If neither radio button is checked, the click does nothing; barcode is tested first.
            when {
                binding.rbBarcode.isChecked -> viewModel.searchByBarcode(inputCode)
                binding.rbLocalCodeOrName.isChecked -> viewModel.searchByLocalCodeOrName(inputCode)
            }
        }

        viewModel.networkState.observe(viewLifecycleOwner) {
            // Any state other than LOADING, including ERROR, hides the progress bar and shows the
            // main group again.
            binding.progressBar.isVisible = it is NetworkState.LOADING
            binding.groupMain.isVisible = it !is NetworkState.LOADING
        }

        // The local code found by barcode is combined with this screen's sap to open goods info.
        viewModel.openGoodInfoScreenEvent.observe(viewLifecycleOwner, EventObserver { localCode ->
            router.goToGoodsInfo(sap, localCode)
        })

        viewModel.openSearchGoodsScreenEvent.observe(viewLifecycleOwner, EventObserver { searchQuery ->
            router.goToSearchGoods(sap, searchQuery)
        })

        // Because the dialog is not cancelable, only the OK button, which has no listener and just
        // dismisses it, can close it.
        viewModel.showErrorEvent.observe(viewLifecycleOwner, EventObserver { throwable ->
            AlertDialog.Builder(requireContext())
                    .setCancelable(false)
                    .setMessage(throwable.getMessageUI(requireContext()))
                    .setPositiveButton(R.string.wog_word_ok, null)
                    .show()
        })
    }
}
